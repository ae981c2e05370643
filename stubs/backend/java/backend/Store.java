package backend;

import backend.Model.Campaign;
import backend.Model.CouponTemplate;
import backend.Model.CartItem;
import backend.Model.Goods;
import backend.Model.Notice;
import backend.Model.PendingLogin;
import backend.Model.Seed;
import backend.Model.Session;
import backend.Model.SmsCode;
import backend.Model.User;
import backend.Model.UserCoupon;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory state of the stand-in backend: the seed catalogue plus users, sessions, pending
 * logins, SMS codes, carts and notices. Every public method is synchronized; the server also runs
 * each request under this object's lock, so one request sees a consistent state.
 */
public final class Store {

    public static final String SMS_LOGIN = "login";
    static final long SMS_TTL_MS = 5 * 60_000L;
    static final long SMS_RESEND_MS = 60_000L;
    static final int SMS_MAX_FAILURES = 5;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final Seed seed;
    final ZoneId zone;
    private Clock clock = Clock.systemUTC();
    private static final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, PendingLogin> pending = new HashMap<>();
    private final Map<String, SmsCode> sms = new HashMap<>();
    private final Map<Long, Map<Long, CartItem>> carts = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<UserCoupon> userCoupons = new ArrayList<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    /** The img/ paths the seed's addresses name: the pictures the replacement serves. */
    final Set<String> pictures = new HashSet<>();
    private long nextUserCouponId = 1;
    final Map<Long, Goods> goods = new LinkedHashMap<>();
    private long nextUserId = 1;
    private long nextUserTempId = 10001;
    private long nextNoticeId = 1;

    private Store(Seed seed) {
        this.seed = seed;
        this.zone = ZoneId.of(seed.settings.timeZone);
        long now = now();
        for (Goods g : seed.goods) {
            goods.put(g.id, g);
        }
        for (List<Campaign> list : List.of(seed.brandSales, seed.specials)) {
            for (Campaign c : list) {
                c.startTime = now + c.startsInHours * 3_600_000L;
                c.endTime = c.startTime + c.lastsHours * 3_600_000L;
            }
        }
        for (User u : seed.users) {
            if (u.userTempId == null || !u.userTempId.matches("\\d{1,9}")) {
                throw new IllegalArgumentException("seed user " + u.id + ": userTempId must be a numeric string");
            }
            if (u.createTime == 0) {
                u.createTime = now;
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
            nextUserTempId = Math.max(nextUserTempId, Long.parseLong(u.userTempId) + 1);
        }
        for (CartItem c : seed.carts) {
            c.addTime = c.addTime == 0 ? now : c.addTime;
            carts.computeIfAbsent(c.userId, k -> new LinkedHashMap<>()).put(c.skuId, c);
        }
        for (Notice n : seed.notices) {
            n.time = n.time == 0 ? now : n.time;
            notices.add(n);
            nextNoticeId = Math.max(nextNoticeId, n.id + 1);
        }
        Matcher m = Pattern.compile("/(img/[^\"]+)\"").matcher(new Gson().toJson(seed));
        while (m.find()) {
            pictures.add(m.group(1));
        }
    }

    /** Reads the seed JSON file; the path is usually stubs/backend/seed.json. */
    public static Store load(Path seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(r, Seed.class);
            if (seed == null) {
                throw new IOException("empty seed file " + seedFile);
            }
            return new Store(seed);
        }
    }

    // ---- time ----

    /** Tests may fix or move the clock (SMS expiry, rush-buy windows). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized long now() {
        return clock.millis();
    }

    // ---- app releases ----

    /**
     * The release the version check offers for an app type (the seed's appVersions entry), or
     * null; a setting that tests may change in place (version, minVersion, downloadUrl).
     */
    public synchronized Model.AppVersion appVersion(int appType) {
        Model.AppVersion latest = null;
        for (Model.AppVersion v : seed.appVersions) {
            if (v.appType == appType) {
                latest = v;
            }
        }
        return latest;
    }

    // ---- users ----

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByWechat(String openId) {
        for (User u : users.values()) {
            if (openId != null && openId.equals(u.wechatOpenId)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByInvitationCode(String code) {
        for (User u : users.values()) {
            if (code != null && code.equalsIgnoreCase(u.invitationCode)) {
                return u;
            }
        }
        return null;
    }

    /** Registers a new ordinary user invited by {@code inviter}. */
    synchronized User createUser(String mobile, User inviter, String wechatOpenId) {
        User u = new User();
        u.id = nextUserId++;
        u.userTempId = String.valueOf(nextUserTempId++);
        u.mobile = mobile;
        u.nickName = seed.settings.defaultNickNamePrefix + mobile.substring(mobile.length() - 4);
        u.headImg = seed.settings.defaultHeadImg;
        u.referrerId = inviter == null ? null : inviter.id;
        u.invitationCode = newInvitationCode();
        u.wechatOpenId = wechatOpenId;
        u.wechatStatus = wechatOpenId == null ? 0 : 1;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    private String newInvitationCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            if (userByInvitationCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    // ---- sessions and pending logins ----

    public synchronized String issueToken(User u) {
        Session s = new Session();
        s.token = randomHex(16);
        s.userId = u.id;
        s.createTime = now();
        s.expireTime = s.createTime + seed.settings.sessionDays * 86_400_000L;
        sessions.put(s.token, s);
        return s.token;
    }

    /** The user the token belongs to, or null when it is unknown or expired. */
    public synchronized User userForToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return null;
        }
        if (s.expireTime <= now()) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.userId);
    }

    /** Live sessions by token (a copy). */
    public synchronized Map<String, Session> sessions() {
        return new HashMap<>(sessions);
    }

    synchronized PendingLogin newPending(String mobile, String wechatOpenId) {
        PendingLogin p = new PendingLogin();
        p.ticket = randomHex(16);
        p.mobile = mobile;
        p.wechatOpenId = wechatOpenId;
        p.expireTime = now() + seed.settings.ticketMinutes * 60_000L;
        pending.put(p.ticket, p);
        return p;
    }

    /** The pending login behind a ticket, or null when it is unknown or expired. */
    public synchronized PendingLogin pending(String ticket) {
        PendingLogin p = ticket == null ? null : pending.get(ticket);
        if (p != null && p.expireTime <= now()) {
            pending.remove(ticket);
            return null;
        }
        return p;
    }

    synchronized void dropPending(String ticket) {
        pending.remove(ticket);
    }

    // ---- SMS codes, keyed by (purpose, mobile) ----

    /** Makes, stores and logs a 6-digit code; refuses a second send within 60 s. */
    synchronized String sendSms(String purpose, String mobile) {
        long now = now();
        SmsCode old = sms.get(purpose + ":" + mobile);
        if (old != null && now - old.sendTime < SMS_RESEND_MS) {
            long wait = (SMS_RESEND_MS - (now - old.sendTime) + 999) / 1000;
            throw new ApiError(ApiError.TOO_FREQUENT, "验证码发送过于频繁，请" + wait + "秒后再试");
        }
        SmsCode c = new SmsCode();
        c.purpose = purpose;
        c.mobile = mobile;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.sendTime = now;
        c.expireTime = now + SMS_TTL_MS;
        sms.put(purpose + ":" + mobile, c);
        System.out.println("[sms] purpose=" + purpose + " mobile=" + mobile + " code=" + c.code + " (valid 5 min)");
        return c.code;
    }

    /** Checks a code; a right code is consumed, five wrong ones void it. */
    synchronized void verifySms(String purpose, String mobile, String code) {
        SmsCode c = sms.get(purpose + ":" + mobile);
        if (c == null || c.used || c.expireTime <= now()) {
            throw new ApiError(ApiError.BAD_REQUEST, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code)) {
            if (++c.failures >= SMS_MAX_FAILURES) {
                c.used = true;
            }
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
        c.used = true;
    }

    /** The last code sent for (purpose, mobile), even if used or expired; null if none. */
    public synchronized SmsCode smsCode(String purpose, String mobile) {
        return sms.get(purpose + ":" + mobile);
    }

    /** The last login code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode c = sms.get(SMS_LOGIN + ":" + mobile);
        return c == null ? null : c.code;
    }

    // ---- carts and notices ----

    public synchronized List<CartItem> cart(long userId) {
        return new ArrayList<>(carts.getOrDefault(userId, Map.of()).values());
    }

    /** The user's cart lines by skuId, live (Shop adds, changes and removes lines). */
    synchronized Map<Long, CartItem> cartLines(long userId) {
        return carts.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private Shop shop;

    /** Addresses, bookings, trades, income and refunds (made on first use). */
    public synchronized Shop shop() {
        if (shop == null) {
            shop = new Shop(this);
        }
        return shop;
    }

    private MemberStore members;

    /** Bank cards, withdrawals, college and the member centre's views of the shop (made on first use). */
    public synchronized MemberStore members() {
        if (members == null) {
            members = new MemberStore(this, seed.member);
        }
        return members;
    }

    private AccountStore account;

    /** Pay-password checks, real-name photos, upload credentials and objects, feedback (made on first use). */
    public synchronized AccountStore account() {
        if (account == null) {
            account = new AccountStore(this, seed.account);
        }
        return account;
    }

    synchronized int cartTotalCount(long userId) {
        int n = 0;
        for (CartItem c : cart(userId)) {
            n += c.quantity;
        }
        return n;
    }

    public synchronized List<Notice> notices(long userId) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.userId == userId) {
                out.add(n);
            }
        }
        return out;
    }

    synchronized int unreadNotices(long userId, int category) {
        int n = 0;
        for (Notice x : notices(userId)) {
            if (!x.read && (category == 0 || x.category == category)) {
                n++;
            }
        }
        return n;
    }

    synchronized Notice addNotice(long userId, int category, String title, String message) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.userId = userId;
        n.category = category;
        n.title = title;
        n.message = message;
        n.headImg = "";
        n.time = now();
        notices.add(n);
        return n;
    }

    // ---- coupons ----

    public synchronized CouponTemplate couponTemplate(long id) {
        for (CouponTemplate t : seed.couponTemplates) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** The coupons a user holds, oldest first. */
    public synchronized List<UserCoupon> userCoupons(long userId) {
        List<UserCoupon> out = new ArrayList<>();
        for (UserCoupon c : userCoupons) {
            if (c.userId == userId) {
                out.add(c);
            }
        }
        return out;
    }

    /** How many more coupons of this template the user may receive (per-user limit and stock). */
    synchronized int couponLeftTimes(long userId, CouponTemplate t) {
        int held = 0;
        for (UserCoupon c : userCoupons) {
            if (c.userId == userId && c.templateId == t.id) {
                held++;
            }
        }
        return Math.max(0, Math.min(t.perUserLimit - held, t.stock - t.issued));
    }

    /** Issues one coupon of the template to the user; refuses when the quota or the stock is used up. */
    synchronized UserCoupon receiveCoupon(long userId, long templateId) {
        CouponTemplate t = couponTemplate(templateId);
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
        }
        if (t.issued >= t.stock) {
            throw new ApiError(ApiError.BAD_REQUEST, "优惠券已领完");
        }
        if (couponLeftTimes(userId, t) <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "您已领取过该优惠券");
        }
        UserCoupon c = new UserCoupon();
        c.id = nextUserCouponId++;
        c.templateId = t.id;
        c.userId = userId;
        c.receiveTime = now();
        c.expireTime = c.receiveTime + t.validDays * 86_400_000L;
        t.issued++;
        userCoupons.add(c);
        return c;
    }

    /** The seed settings; tests may change them (e.g. recommendPageSize), as they may the clock. */
    public synchronized Model.Settings settings() {
        return seed.settings;
    }

    /** Publishes a file (e.g. the release package) served at download/<name>. */
    public synchronized void publishDownload(String name, byte[] bytes) {
        downloads.put(name, bytes);
    }

    synchronized byte[] download(String name) {
        return downloads.get(name);
    }

    /** A random token of that many bytes, in hex. */
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
