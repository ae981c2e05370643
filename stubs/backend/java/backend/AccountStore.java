package backend;

import backend.Model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account side of the stand-in backend: pay-password grants and failures, real-name photos,
 * the STS credentials issued for uploads and the objects the object storage keeps, and feedback.
 * Seeded from seed.json's "account" section. Reached through {@code store.account()}; the caller
 * holds the store's lock, as requests and the object storage do.
 */
public final class AccountStore {

    public static final String SMS_PAY_PASSWORD = "paypwd";
    public static final String SMS_WECHAT_UNBIND = "wechat-unbind";
    /** How long a checked old password or SMS code allows setting a new pay password. */
    static final long GRANT_MS = 10 * 60_000L;
    /** Wrong pay passwords in a row before checkPwd locks, and for how long. */
    static final int PAY_MAX_FAILURES = 5;
    static final long PAY_LOCK_MS = 30 * 60_000L;
    static final long STS_TTL_MS = 60 * 60_000L;

    /** seed.json "account". */
    public static final class Seed {
        public List<String> professions = new ArrayList<>();
    }

    /** Temporary upload credentials; the object storage accepts requests signed with them. */
    public static final class StsToken {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public long userId;
        public long expireTime;
    }

    /** An object the object storage was sent. */
    public static final class StoredObject {
        public String key;
        public String contentType;
        public byte[] data;
        public long userId;
        public long time;
    }

    /** Feedback a user sent; a reply comes from the admin hook and makes a feedback notice. */
    public static final class Feedback {
        public long id;
        public long userId;
        public String contact;
        public String content;
        public List<String> images = new ArrayList<>();
        public String networkType;
        public String reply;
        public long time;
    }

    private final Store store;
    final Seed seed;
    /** session token -> time until which it may set a new pay password */
    private final Map<String, Long> payGrants = new HashMap<>();
    private final Map<Long, int[]> payFailures = new HashMap<>();
    private final Map<Long, Long> payLockedUntil = new HashMap<>();
    /** userId -> {front, back} ID-card photo addresses of the last real-name submission */
    private final Map<Long, String[]> idCardImages = new HashMap<>();
    private final Map<String, StsToken> stsTokens = new HashMap<>();
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private long nextFeedbackId = 1;

    AccountStore(Store store, Seed seed) {
        this.store = store;
        this.seed = seed == null ? new Seed() : seed;
    }

    // ---- pay password ----

    void grantPayPassword(String token) {
        payGrants.put(token, store.now() + GRANT_MS);
    }

    /** Whether the session checked the old password or an SMS code lately; the grant is used up. */
    boolean takePayPasswordGrant(String token) {
        Long until = token == null ? null : payGrants.remove(token);
        return until != null && until > store.now();
    }

    /** Checks a pay password; five wrong ones in a row lock the check for 30 minutes. */
    void checkPayPassword(User u, String password) {
        long now = store.now();
        Long locked = payLockedUntil.get(u.id);
        if (locked != null && locked > now) {
            throw new ApiError(ApiError.TOO_FREQUENT, "支付密码错误次数过多，请" + ((locked - now + 59_999) / 60_000) + "分钟后再试");
        }
        if (u.payPasswordStatus != 1 || u.payPasswordHash == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您还未设置支付密码");
        }
        if (!u.payPasswordHash.equals(MemberStore.payPasswordHash(u, password))) {
            int[] n = payFailures.computeIfAbsent(u.id, k -> new int[1]);
            if (++n[0] >= PAY_MAX_FAILURES) {
                n[0] = 0;
                payLockedUntil.put(u.id, now + PAY_LOCK_MS);
                throw new ApiError(ApiError.TOO_FREQUENT, "支付密码错误次数过多，请30分钟后再试");
            }
            throw new ApiError(ApiError.BAD_REQUEST, "支付密码错误，还可以输入" + (PAY_MAX_FAILURES - n[0]) + "次");
        }
        payFailures.remove(u.id);
    }

    // ---- real name ----

    void setIdCardImages(long userId, String front, String back) {
        idCardImages.put(userId, new String[]{front, back});
    }

    /** {front, back} of the user's last submission, or null. */
    public String[] idCardImages(long userId) {
        return idCardImages.get(userId);
    }

    /** The admin's review of a submission under review: approved (1) or rejected (3). */
    public void reviewAuthentication(long userId, boolean pass) {
        synchronized (store) {
            User u = store.user(userId);
            if (u == null || u.authStatus != MemberStore.AUTH_REVIEWING) {
                throw new ApiError(ApiError.BAD_REQUEST, "没有待审核的实名认证");
            }
            u.authStatus = pass ? MemberStore.AUTH_APPROVED : MemberStore.AUTH_REJECTED;
            store.addNotice(userId, 1, "实名认证", pass ? "您的实名认证已通过审核" : "您的实名认证未通过审核，请重新提交");
        }
    }

    // ---- uploads ----

    StsToken issueSts(long userId, String keyId, String secret, String securityToken) {
        StsToken t = new StsToken();
        t.accessKeyId = keyId;
        t.accessKeySecret = secret;
        t.securityToken = securityToken;
        t.userId = userId;
        t.expireTime = store.now() + STS_TTL_MS;
        stsTokens.put(securityToken, t);
        return t;
    }

    /** The live credentials behind a security token, or null. */
    StsToken sts(String securityToken) {
        StsToken t = securityToken == null ? null : stsTokens.get(securityToken);
        return t == null || t.expireTime <= store.now() ? null : t;
    }

    /** Whether upload credentials were issued to the user. */
    public boolean stsIssued(long userId) {
        synchronized (store) {
            for (StsToken t : stsTokens.values()) {
                if (t.userId == userId) {
                    return true;
                }
            }
            return false;
        }
    }

    void putObject(StoredObject o) {
        o.time = store.now();
        objects.put(o.key, o);
    }

    /** The object stored under this key, or null. */
    public StoredObject object(String key) {
        synchronized (store) {
            return objects.get(key);
        }
    }

    /** The objects stored, oldest first. */
    public List<StoredObject> objects() {
        synchronized (store) {
            return new ArrayList<>(objects.values());
        }
    }

    /** The stored object an address points at (it ends in "/" + key), or null. */
    StoredObject objectAt(String url) {
        if (url != null) {
            for (StoredObject o : objects.values()) {
                if (url.endsWith("/" + o.key)) {
                    return o;
                }
            }
        }
        return null;
    }

    // ---- feedback ----

    Feedback addFeedback(Feedback f) {
        f.id = nextFeedbackId++;
        f.time = store.now();
        feedbacks.add(f);
        return f;
    }

    /** The user's feedback, newest first. */
    public List<Feedback> feedbacks(long userId) {
        synchronized (store) {
            List<Feedback> out = new ArrayList<>();
            for (Feedback f : feedbacks) {
                if (f.userId == userId) {
                    out.add(0, f);
                }
            }
            return out;
        }
    }

    /** The admin's answer to a feedback: kept with it, and an unread feedback notice for its user. */
    public Feedback replyFeedback(long feedbackId, String reply) {
        synchronized (store) {
            for (Feedback f : feedbacks) {
                if (f.id == feedbackId) {
                    f.reply = reply;
                    store.addNotice(f.userId, 3, "意见反馈", reply);
                    return f;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "反馈不存在");
        }
    }
}
