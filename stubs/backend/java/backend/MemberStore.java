package backend;

import backend.Model.Income;
import backend.Model.Trade;
import backend.Model.TradeLine;
import backend.Model.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member side of the stand-in backend: bank cards, withdrawals, college articles, reminders,
 * and what the member centre computes from the shop's trades and commission income (Shop): the
 * downline, the wallet, the sales. Seeded from seed.json's "member" section. Reached through
 * {@code store.members()}; every public method takes the store's lock, as requests do.
 */
public final class MemberStore {

    public static final String SMS_CARD_UNBIND = "card-unbind";
    public static final String SMS_CASHOUT = "cashout";
    /** User.authStatus values (as authenticationInfo's status): none, approved, under review, rejected. */
    public static final int AUTH_NONE = 0, AUTH_APPROVED = 1, AUTH_REVIEWING = 2, AUTH_REJECTED = 3;
    /** Withdrawal.status values (wrStatus): applying, paid, rejected. */
    public static final int WR_APPLYING = 1, WR_PAID = 2, WR_REJECTED = 3;
    static final long DAY_MS = 86_400_000L;
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");

    /** seed.json "member". */
    public static final class Seed {
        public Settings settings = new Settings();
        public List<Bank> banks = new ArrayList<>();
        public List<BankCard> bankCards = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
    }

    public static final class Settings {
        public String newbieUrl = "";
        public String contactUsUrl = "";
        /** The invite link; the user's invitation code is appended as ?code=. */
        public String inviteUrl = "";
        public String shareTitle = "";
        public String shareDesc = "";
        /** The banner of the Mine tab and the page it opens. */
        public String mineBannerUrl = "";
        public String mineJumpUrl = "";
        /** Smallest withdrawal, in fen. */
        public long minCashOut = 100;
        public String arrivalNotice = "预计1-3个工作日到账";
        /** A user may remind the same inviter once in this many hours. */
        public int remindHours = 24;
        /** Level names by userLevel; index 0 is an ordinary user (a fan). */
        public List<String> levelNames = new ArrayList<>(List.of("粉丝", "初级店主", "中级店主", "高级店主"));
    }

    /** A bank, known by the first digits (BIN) of its card numbers. */
    public static final class Bank {
        public String bin;
        public String name;
        public String img;
    }

    public static final class BankCard {
        public long id;
        public long userId;
        public String cardOwner;
        public String idCard;
        public String cardNo;
        public String bankName;
        public String bankImg;
        public String reservedMobile;
        public long createTime;

        public String tail() {
            return cardNo.substring(cardNo.length() - 4);
        }
    }

    /** A withdrawal of settled income to a bank card. status: 1 applying, 2 paid, 3 rejected. */
    public static final class Withdrawal {
        public long id;
        public long userId;
        public long amount;
        public long bankCardId;
        public String bankName;
        public String cardTail;
        public int status = WR_APPLYING;
        public String remark;
        public long time;
    }

    /** A college article: section 1..4 (the college tabs), shown as headline and/or recommended. */
    public static final class Article {
        public long id;
        public int section;
        public int articleType = 1;
        public String author;
        public String name;
        public String imageUrl;
        public String url;
        public int order;
        public boolean headline;
        public boolean recommend;
        /** 1 published; anything else is hidden. */
        public int status = 1;
        /** Seed only: how long ago it was written. */
        public int daysAgo;
        public long createTime;
    }

    final Store store;
    final Seed seed;
    private final List<BankCard> cards = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** "userId:receiveId" -> time of the last reminder. */
    private final Map<String, Long> reminders = new HashMap<>();
    private long nextCardId = 1, nextWithdrawalId = 1;

    MemberStore(Store store, Seed seed) {
        this.store = store;
        this.seed = seed == null ? new Seed() : seed;
        long now = store.now();
        for (BankCard c : this.seed.bankCards) {
            c.createTime = c.createTime == 0 ? now : c.createTime;
            cards.add(c);
            nextCardId = Math.max(nextCardId, c.id + 1);
        }
        for (Article a : this.seed.articles) {
            a.createTime = a.createTime == 0 ? now - a.daysAgo * DAY_MS : a.createTime;
        }
    }

    // ---- reading and the reviewer's steps (tests) ----

    public List<BankCard> cards(long userId) {
        synchronized (store) {
            List<BankCard> out = new ArrayList<>();
            for (BankCard c : cards) {
                if (c.userId == userId) {
                    out.add(c);
                }
            }
            return out;
        }
    }

    /** The user's withdrawals, newest first. */
    public List<Withdrawal> withdrawals(long userId) {
        synchronized (store) {
            List<Withdrawal> out = new ArrayList<>();
            for (Withdrawal w : withdrawals) {
                if (w.userId == userId) {
                    out.add(0, w);
                }
            }
            return out;
        }
    }

    /** The payout's result: paid, or rejected with a remark (the money returns to the balance). */
    public void reviewWithdrawal(long id, boolean paid, String remark) {
        synchronized (store) {
            for (Withdrawal w : withdrawals) {
                if (w.id == id) {
                    if (w.status != WR_APPLYING) {
                        throw new ApiError(ApiError.BAD_REQUEST, "该提现已处理");
                    }
                    w.status = paid ? WR_PAID : WR_REJECTED;
                    w.remark = paid ? "" : remark;
                    store.addNotice(w.userId, 2, paid ? "提现成功" : "提现失败", paid
                            ? "您提现的" + Shop.yuan(w.amount) + "已到账" + w.bankName + "(尾号" + w.cardTail + ")"
                            : "您提现的" + Shop.yuan(w.amount) + "未通过审核：" + remark + "，金额已退回钱包");
                    return;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "提现记录不存在");
        }
    }

    /** Settled income minus the withdrawals applying or paid. */
    public long balance(long userId) {
        synchronized (store) {
            long out = incomeSum(userId, 2);
            for (Withdrawal w : withdrawals) {
                if (w.userId == userId && w.status != WR_REJECTED) {
                    out -= w.amount;
                }
            }
            return out;
        }
    }

    /** The hash kept in User.payPasswordHash for a pay password. */
    public static String payPasswordHash(User u, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((u.id + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the downline ----

    /** The users who joined with u's invitation code (direct) or through them, at any depth. */
    List<User> downline(User u) {
        List<User> out = new ArrayList<>();
        for (User x : store.users()) {
            if (inDownline(u, x)) {
                out.add(x);
            }
        }
        return out;
    }

    boolean inDownline(User u, User x) {
        Long ref = x.referrerId;
        for (int depth = 0; ref != null && depth < 100; depth++) {
            if (ref == u.id) {
                return x.id != u.id;
            }
            User up = store.user(ref);
            ref = up == null ? null : up.referrerId;
        }
        return false;
    }

    String levelName(User u) {
        int i = u.userType == 0 ? 0 : Math.max(1, u.userLevel);
        List<String> names = seed.settings.levelNames;
        return i < names.size() ? names.get(i) : names.get(names.size() - 1);
    }

    /**
     * When u became a member: the payment of their first gift pack, else the seeded time; 0 for
     * a fan.
     */
    long promoteTime(User u) {
        if (u.userType == 0) {
            return 0;
        }
        long first = 0;
        for (Trade t : store.shop().trades(u.id)) {
            if (t.bundle && t.payTime > 0 && (first == 0 || t.payTime < first)) {
                first = t.payTime;
            }
        }
        return first > 0 ? first : u.promoteTime;
    }

    // ---- income and sales ----

    long incomeSum(long userId, int status) {
        long sum = 0;
        for (Income i : store.shop().incomes(userId)) {
            if (i.status == status) {
                sum += i.amount;
            }
        }
        return sum;
    }

    /** Income earned in the current month (pending or settled). */
    long incomeThisMonth(long userId) {
        YearMonth now = month(store.now());
        long sum = 0;
        for (Income i : store.shop().incomes(userId)) {
            if (i.status != 3 && month(i.time).equals(now)) {
                sum += i.amount;
            }
        }
        return sum;
    }

    /**
     * u's sales, as SaleHandlers lists them: the trades of the users u invited, not cancelled,
     * newest first.
     */
    List<Trade> sales(long userId) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : store.shop().allTrades()) {
            User buyer = store.user(t.userId);
            if (buyer != null && buyer.referrerId != null && buyer.referrerId == userId && t.status != Shop.CANCELLED) {
                out.add(0, t);
            }
        }
        return out;
    }

    static long paidTotal(Trade t) {
        return t.status == Shop.WAIT_PAY || t.status == Shop.CANCELLED ? 0 : t.payment;
    }

    static int refundingLines(Trade t) {
        int n = 0;
        for (TradeLine l : t.lines) {
            if (l.refund == 1) {
                n++;
            }
        }
        return n;
    }

    YearMonth month(long time) {
        return YearMonth.from(Instant.ofEpochMilli(time).atZone(store.zone));
    }

    String monthText(long time) {
        return month(time).format(MONTH);
    }

    // ---- cards and withdrawals (handlers) ----

    BankCard card(long userId, long id) {
        for (BankCard c : cards) {
            if (c.id == id && c.userId == userId) {
                return c;
            }
        }
        return null;
    }

    BankCard cardByNumber(String cardNo) {
        for (BankCard c : cards) {
            if (c.cardNo.equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    Bank bankOf(String cardNo) {
        Bank best = null;
        for (Bank b : seed.banks) {
            if (cardNo.startsWith(b.bin) && (best == null || b.bin.length() > best.bin.length())) {
                best = b;
            }
        }
        return best;
    }

    BankCard addCard(BankCard c) {
        c.id = nextCardId++;
        c.createTime = store.now();
        cards.add(c);
        return c;
    }

    void removeCard(BankCard c) {
        cards.remove(c);
    }

    Withdrawal addWithdrawal(User u, BankCard c, long amount) {
        Withdrawal w = new Withdrawal();
        w.id = nextWithdrawalId++;
        w.userId = u.id;
        w.amount = amount;
        w.bankCardId = c.id;
        w.bankName = c.bankName;
        w.cardTail = c.tail();
        w.time = store.now();
        withdrawals.add(w);
        return w;
    }

    /** Refuses a second reminder to the same inviter within remindHours. */
    void remind(long userId, long receiveId) {
        String key = userId + ":" + receiveId;
        Long last = reminders.get(key);
        long now = store.now();
        if (last != null && now - last < seed.settings.remindHours * 3_600_000L) {
            throw new ApiError(ApiError.TOO_FREQUENT, "已经提醒过了，请" + seed.settings.remindHours + "小时后再试");
        }
        reminders.put(key, now);
    }

    // ---- helpers ----

    /** {list, pageable{offset, pages, total, pageNum, pageSize}} for one page (pageNum from 1). */
    static Map<String, Object> page(List<?> all, long pageNum, long pageSize) {
        if (pageNum < 1 || pageSize < 1 || pageSize > 100) {
            throw new ApiError(ApiError.BAD_REQUEST, "分页参数无效");
        }
        return MarketingHandlers.page(all, pageNum, pageSize);
    }

    static String maskMobile(String m) {
        return m == null || m.length() < 11 ? Model.nz(m) : m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    /** Luhn check of a card number. */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** An 18-character resident ID number with a valid check character (GB 11643). */
    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
