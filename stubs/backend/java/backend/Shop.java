package backend;

import backend.Model.ActivityGoods;
import backend.Model.Address;
import backend.Model.BookItem;
import backend.Model.Booking;
import backend.Model.CouponTemplate;
import backend.Model.DeliveryEvent;
import backend.Model.Goods;
import backend.Model.Income;
import backend.Model.Payment;
import backend.Model.Promotion;
import backend.Model.Refund;
import backend.Model.RushBuy;
import backend.Model.Sku;
import backend.Model.Spec;
import backend.Model.Supplier;
import backend.Model.Trade;
import backend.Model.TradeLine;
import backend.Model.User;
import backend.Model.UserCoupon;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The shop's state and rules: addresses, bookings (checkouts in progress), trades, commission
 * income and refunds, with the prices, freight, promotions and coupons they are computed from.
 * Requests reach it under the store's lock; the merchant and gateway steps (payNotify, ship,
 * trace, refund) are for tests and the dev routes, and take the same lock.
 */
public final class Shop {

    public static final int WAIT_PAY = 3, WAIT_DELIVERY = 4, WAIT_RECEIVE = 5, DONE = 6, CANCELLED = 7;
    public static final int PROGRESS_CREATING = 0, PROGRESS_PAYABLE = 5, PROGRESS_CLOSED = 21, PROGRESS_PAID = 29;
    static final long PAY_MS = 30 * 60_000L;
    static final long BOOKING_MS = 30 * 60_000L;
    static final String[] TRACE_STATES = {"", "已揽件", "运输中", "派送中", "已签收"};

    final Store store;
    private final Map<Long, Supplier> suppliers = new HashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final Map<String, Booking> bookings = new HashMap<>();
    private final Map<String, Trade> trades = new LinkedHashMap<>();
    private final List<Income> incomes = new ArrayList<>();
    private final List<Refund> refunds = new ArrayList<>();
    /** How often each goods was shared (api/goods/detail/share). */
    final Map<Long, Integer> shareCounts = new HashMap<>();
    private long nextAddressId = 1, nextTrade = 1, nextLine = 1, nextPayment = 1, nextIncome = 1, nextRefund = 1;

    Shop(Store store) {
        this.store = store;
        for (Supplier s : store.seed.suppliers) {
            suppliers.put(s.id, s);
        }
        for (Address a : store.seed.addresses) {
            addresses.add(a);
            nextAddressId = Math.max(nextAddressId, a.id + 1);
        }
    }

    // ---- reading (tests) ----

    public List<Address> addresses(long userId) {
        synchronized (store) {
            List<Address> out = new ArrayList<>();
            for (Address a : addresses) {
                if (a.userId == userId) {
                    out.add(a);
                }
            }
            // the default first
            out.sort((x, y) -> Integer.compare(y.isDefault, x.isDefault));
            return out;
        }
    }

    /** The user's trades, newest first, including those the buyer deleted. */
    public List<Trade> trades(long userId) {
        synchronized (store) {
            expireUnpaid();
            List<Trade> out = new ArrayList<>();
            for (Trade t : trades.values()) {
                if (t.userId == userId) {
                    out.add(0, t);
                }
            }
            return out;
        }
    }

    public Trade trade(String shopTradeId) {
        synchronized (store) {
            return trades.get(shopTradeId);
        }
    }

    public List<Trade> allTrades() {
        synchronized (store) {
            return new ArrayList<>(trades.values());
        }
    }

    public List<Income> incomes(long userId) {
        synchronized (store) {
            List<Income> out = new ArrayList<>();
            for (Income i : incomes) {
                if (i.userId == userId) {
                    out.add(i);
                }
            }
            return out;
        }
    }

    public List<Refund> refunds() {
        synchronized (store) {
            return new ArrayList<>(refunds);
        }
    }

    /** The SKU's stock now (-1 when unknown). */
    public int stock(long goodsId, long skuId) {
        synchronized (store) {
            Goods g = goods(goodsId);
            Sku s = g == null ? null : sku(g, skuId);
            return s == null ? -1 : s.stock;
        }
    }

    public int shareCount(long goodsId) {
        synchronized (store) {
            return shareCounts.getOrDefault(goodsId, 0);
        }
    }

    public Booking booking(String bookKey) {
        synchronized (store) {
            Booking b = bookings.get(bookKey);
            return b == null || b.expireTime <= store.now() ? null : b;
        }
    }

    // ---- catalogue prices ----

    /** A rush-buy entry running now for the goods, with its window. */
    static final class Running {
        RushBuy session;
        ActivityGoods entry;
        long start;
        long end;

        int left(Goods g) {
            int left = g.totalStock();
            if (entry.activityStock > 0) {
                left = Math.min(left, Math.max(0, entry.activityStock - entry.activitySold));
            }
            return left;
        }
    }

    Running running(Goods g) {
        long now = store.now();
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(now), store.zone);
        for (RushBuy s : store.seed.rushBuys) {
            long start = today.atStartOfDay(store.zone).plusHours(s.startHour).toInstant().toEpochMilli();
            long end = today.atStartOfDay(store.zone).plusHours(s.endHour).toInstant().toEpochMilli();
            if (now < start || now >= end) {
                continue;
            }
            for (ActivityGoods a : s.goods) {
                if (a.goodsId == g.id && a.price > 0) {
                    Running r = new Running();
                    r.session = s;
                    r.entry = a;
                    r.start = start;
                    r.end = end;
                    return r;
                }
            }
        }
        return null;
    }

    /** The SKU's price now: a running rush buy takes its discount off every SKU (at least 1 fen). */
    long unitPrice(Goods g, Sku s) {
        Running r = running(g);
        return r == null ? s.price : Math.max(1, s.price - (g.retailPrice - r.entry.price));
    }

    Goods goods(long goodsId) {
        return store.goods.get(goodsId);
    }

    static Sku sku(Goods g, long skuId) {
        for (Sku s : g.skus) {
            if (s.id == skuId) {
                return s;
            }
        }
        return null;
    }

    static String skuDesc(Sku s) {
        List<String> parts = new ArrayList<>();
        for (Spec x : s.specList) {
            parts.add(x.specValName);
        }
        return String.join(" ", parts);
    }

    Promotion promotionOf(long goodsId) {
        for (Promotion p : store.seed.promotions) {
            if (p.goodsIds.contains(goodsId)) {
                return p;
            }
        }
        return null;
    }

    long postFee(long supplierId, long total) {
        Supplier s = suppliers.get(supplierId);
        if (s == null || s.postFee <= 0 || (s.freeShippingOver > 0 && total >= s.freeShippingOver)) {
            return 0;
        }
        return s.postFee;
    }

    /** "¥12.5" style, as the app prints fen. */
    static String yuan(long fen) {
        return "¥" + plain(fen);
    }

    static String plain(long fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** Checks one goods line a user wants to buy; returns the SKU. */
    Sku checkItem(long userId, long goodsId, long skuId, int quantity) {
        Goods g = goods(goodsId);
        if (g == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        Sku s = sku(g, skuId);
        if (s == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "商品规格不存在");
        }
        if (g.status != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, g.title + "已下架");
        }
        if (quantity < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "购买数量至少为1");
        }
        if (quantity > s.stock) {
            throw new ApiError(ApiError.BAD_REQUEST, g.title + "库存不足");
        }
        Running r = running(g);
        if (r != null) {
            // the limit is per user and session: what the user already ordered in it counts
            int bought = 0;
            for (Trade t : trades.values()) {
                for (TradeLine l : t.lines) {
                    if (t.userId == userId && t.status != CANCELLED && l.goodsId == goodsId
                            && l.rushBuyId == r.session.id && t.createTime >= r.start && t.createTime < r.end) {
                        bought += l.num;
                    }
                }
            }
            if (r.entry.limitQuantity > 0 && bought + quantity > r.entry.limitQuantity) {
                throw new ApiError(ApiError.BAD_REQUEST, g.title + "限购" + r.entry.limitQuantity + "件");
            }
            if (quantity > r.left(g)) {
                throw new ApiError(ApiError.BAD_REQUEST, g.title + "活动库存不足");
            }
        }
        return s;
    }

    // ---- addresses ----

    Address address(long userId, long id) {
        for (Address a : addresses) {
            if (a.id == id && a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    Address defaultAddress(long userId) {
        List<Address> list = addresses(userId);
        return list.isEmpty() ? null : list.get(0);
    }

    Address saveAddress(long userId, Address in, long id) {
        Address a;
        if (id > 0) {
            a = address(userId, id);
            if (a == null) {
                throw new ApiError(ApiError.NOT_FOUND, "地址不存在");
            }
        } else {
            a = new Address();
            a.id = nextAddressId++;
            a.userId = userId;
            addresses.add(a);
        }
        boolean first = addresses(userId).size() == 1 && id <= 0;
        a.receiverName = in.receiverName;
        a.mobilePhone = in.mobilePhone;
        a.provinceName = in.provinceName;
        a.provinceCode = in.provinceCode;
        a.cityName = in.cityName;
        a.cityCode = in.cityCode;
        a.districtName = in.districtName;
        a.districtCode = in.districtCode;
        a.detail = in.detail;
        a.postCode = in.postCode;
        if (in.isDefault == 1 || first) {
            for (Address o : addresses) {
                if (o.userId == userId) {
                    o.isDefault = 0;
                }
            }
        }
        a.isDefault = in.isDefault == 1 || first ? 1 : 0;
        return a;
    }

    void deleteAddress(long userId, long id) {
        Address a = address(userId, id);
        if (a == null) {
            throw new ApiError(ApiError.NOT_FOUND, "地址不存在");
        }
        addresses.remove(a);
        if (a.isDefault == 1) {
            for (Address o : addresses) {
                if (o.userId == userId) {
                    o.isDefault = 1;
                    break;
                }
            }
        }
    }

    // ---- bookings and their quote ----

    Booking newBooking(long userId, String from, List<BookItem> items) {
        Booking b = new Booking();
        b.bookKey = Store.randomHex(12);
        b.userId = userId;
        b.from = from;
        b.items = items;
        Address a = defaultAddress(userId);
        b.addressId = a == null ? 0 : a.id;
        b.expireTime = store.now() + BOOKING_MS;
        bookings.put(b.bookKey, b);
        return b;
    }

    Booking ownBooking(long userId, String bookKey) {
        Booking b = bookKey == null ? null : bookings.get(bookKey);
        if (b == null || b.userId != userId || b.expireTime <= store.now()) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单已失效，请重新下单");
        }
        return b;
    }

    static final class QuoteLine {
        Goods goods;
        Sku sku;
        int quantity;
        long price;
        Running running;

        long total() {
            return price * quantity;
        }
    }

    /** What a booking costs now: its lines by supplier, freight, promotions and the coupon. */
    static final class Quote {
        Address address;
        final Map<Long, List<QuoteLine>> groups = new LinkedHashMap<>();
        final Map<Long, Long> postFees = new LinkedHashMap<>();
        final List<Promotion> promotions = new ArrayList<>();
        final List<UserCoupon> usable = new ArrayList<>();
        UserCoupon coupon;
        CouponTemplate couponTemplate;
        long goodsTotal;
        long postFee;
        long activityDiscount;
        long couponDiscount;

        long payment() {
            return Math.max(0, goodsTotal + postFee - activityDiscount - couponDiscount);
        }

        List<QuoteLine> lines() {
            List<QuoteLine> out = new ArrayList<>();
            for (List<QuoteLine> g : groups.values()) {
                out.addAll(g);
            }
            return out;
        }
    }

    Quote quote(Booking b) {
        Quote q = new Quote();
        q.address = address(b.userId, b.addressId);
        if (q.address == null) {
            // none chosen, or the chosen one was deleted: the default, if the user has one
            q.address = defaultAddress(b.userId);
        }
        for (BookItem it : b.items) {
            QuoteLine l = new QuoteLine();
            l.goods = goods(it.goodsId);
            l.sku = checkItem(b.userId, it.goodsId, it.skuId, it.quantity);
            l.quantity = it.quantity;
            l.price = unitPrice(l.goods, l.sku);
            l.running = running(l.goods);
            q.groups.computeIfAbsent(l.goods.supplierId, k -> new ArrayList<>()).add(l);
            q.goodsTotal += l.total();
        }
        for (Map.Entry<Long, List<QuoteLine>> e : q.groups.entrySet()) {
            long total = 0;
            for (QuoteLine l : e.getValue()) {
                total += l.total();
            }
            long fee = postFee(e.getKey(), total);
            q.postFees.put(e.getKey(), fee);
            q.postFee += fee;
        }
        for (Promotion p : store.seed.promotions) {
            long sub = 0;
            for (QuoteLine l : q.lines()) {
                if (promotionOf(l.goods.id) == p) {
                    sub += l.total();
                }
            }
            if (sub > 0 && sub >= p.threshold) {
                q.promotions.add(p);
                q.activityDiscount += p.reduce;
            }
        }
        for (UserCoupon c : store.userCoupons(b.userId)) {
            CouponTemplate t = store.couponTemplate(c.templateId);
            if (t != null && usable(c, t, q)) {
                q.usable.add(c);
            }
        }
        if (!b.disableCoupon) {
            UserCoupon pick = null;
            for (UserCoupon c : q.usable) {
                if (c.id == b.couponId) {
                    pick = c;
                }
            }
            if (pick == null) {
                // none chosen (or the choice no longer fits): the largest one, soonest to expire
                for (UserCoupon c : q.usable) {
                    if (pick == null || amount(c) > amount(pick)
                            || (amount(c) == amount(pick) && c.expireTime < pick.expireTime)) {
                        pick = c;
                    }
                }
            }
            if (pick != null) {
                q.coupon = pick;
                q.couponTemplate = store.couponTemplate(pick.templateId);
                q.couponDiscount = Math.min(q.couponTemplate.amount, q.goodsTotal - q.activityDiscount);
            }
        }
        return q;
    }

    private long amount(UserCoupon c) {
        return store.couponTemplate(c.templateId).amount;
    }

    /** Unused, in date, and the goods it covers reach its minimum (the whole order after promotions). */
    boolean usable(UserCoupon c, CouponTemplate t, Quote q) {
        if (c.status != 1 || c.expireTime <= store.now()) {
            return false;
        }
        long base = 0;
        if (t.goodsIds.isEmpty() && t.brandId == 0) {
            base = q.goodsTotal - q.activityDiscount;
        } else {
            for (QuoteLine l : q.lines()) {
                if ((t.goodsIds.isEmpty() || t.goodsIds.contains(l.goods.id))
                        && (t.brandId == 0 || t.brandId == l.goods.brandId)) {
                    base += l.total();
                }
            }
        }
        return base > 0 && base >= t.minConsume;
    }

    // ---- trades ----

    /** Makes the order from the booking, priced again now; reserves the stock and uses the coupon. */
    Trade submit(Booking b, Map<Long, String> messages) {
        Quote q = quote(b);
        if (q.address == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择收货地址");
        }
        long now = store.now();
        Trade t = new Trade();
        t.shopTradeId = String.valueOf(80_000_000L + nextTrade++);
        t.userId = b.userId;
        t.from = b.from;
        t.payTradeId = "P" + t.shopTradeId;
        t.payToken = Store.randomHex(12);
        t.createTime = now;
        t.payExpire = now + PAY_MS;
        t.goodsTotal = q.goodsTotal;
        t.postFee = q.postFee;
        t.activityDiscount = q.activityDiscount;
        t.couponDiscount = q.couponDiscount;
        t.payment = q.payment();
        Address a = q.address;
        t.receiverName = a.receiverName;
        t.receiverMobile = a.mobilePhone;
        t.receiverAddress = Model.nz(a.provinceName) + Model.nz(a.cityName) + Model.nz(a.districtName) + Model.nz(a.detail);
        List<String> msgs = new ArrayList<>();
        for (Map.Entry<Long, List<QuoteLine>> e : q.groups.entrySet()) {
            String m = messages.get(e.getKey());
            if (m != null && !m.isBlank()) {
                msgs.add(m.trim());
            }
            for (QuoteLine l : e.getValue()) {
                TradeLine tl = new TradeLine();
                tl.id = nextLine++;
                tl.goodsId = l.goods.id;
                tl.skuId = l.sku.id;
                tl.supplierId = l.goods.supplierId;
                tl.goodsType = l.goods.goodsType;
                tl.title = l.goods.title;
                tl.skuDesc = skuDesc(l.sku);
                tl.picUrl = l.sku.picUrl == null ? l.goods.mainUrl : l.sku.picUrl;
                tl.price = l.price;
                tl.num = l.quantity;
                tl.deductMoney = l.goods.deductMoney;
                // reserve the stock (and the activity stock)
                l.sku.stock -= l.quantity;
                if (l.running != null) {
                    tl.rushBuyId = l.running.session.id;
                    l.running.entry.activitySold += l.quantity;
                }
                t.bundle |= l.goods.goodsType == 1;
                t.lines.add(tl);
            }
        }
        t.buyerMessage = String.join("；", msgs);
        for (Promotion p : q.promotions) {
            t.promotions.add(new String[] {p.name, "-" + yuan(p.reduce)});
        }
        if (t.postFee > 0) {
            t.promotions.add(new String[] {"运费", "+" + yuan(t.postFee)});
        }
        if (q.coupon != null) {
            q.coupon.status = 2;
            t.couponId = q.coupon.id;
            t.promotions.add(new String[] {"优惠券", "-" + yuan(t.couponDiscount)});
        }
        if ("CART".equals(b.from)) {
            Map<Long, Model.CartItem> cart = store.cartLines(b.userId);
            for (BookItem it : b.items) {
                cart.remove(it.skuId);
            }
        }
        bookings.remove(b.bookKey);
        trades.put(t.shopTradeId, t);
        return t;
    }

    Trade ownTrade(long userId, String shopTradeId) {
        expireUnpaid();
        Trade t = shopTradeId == null ? null : trades.get(shopTradeId);
        if (t == null || t.userId != userId) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return t;
    }

    Trade tradeByPayId(long userId, String payTradeId, String payToken) {
        expireUnpaid();
        for (Trade t : trades.values()) {
            if (t.payTradeId.equals(payTradeId) && t.userId == userId) {
                if (!t.payToken.equals(payToken)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "支付凭证无效");
                }
                if (t.status != WAIT_PAY) {
                    throw new ApiError(ApiError.BAD_REQUEST, t.status == CANCELLED ? "订单已关闭" : "订单已支付");
                }
                return t;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "支付单不存在");
    }

    /** Closes unpaid trades whose time to pay has run out. */
    void expireUnpaid() {
        long now = store.now();
        for (Trade t : trades.values()) {
            if (t.status == WAIT_PAY && t.payExpire <= now) {
                close(t);
            }
        }
    }

    /** Cancels an unpaid trade: the stock and the coupon come back. */
    void close(Trade t) {
        t.status = CANCELLED;
        t.progress = PROGRESS_CLOSED;
        t.endTime = store.now();
        for (TradeLine l : t.lines) {
            Goods g = goods(l.goodsId);
            Sku s = g == null ? null : sku(g, l.skuId);
            if (s != null) {
                s.stock += l.num;
            }
            for (RushBuy rb : store.seed.rushBuys) {
                for (ActivityGoods a : rb.goods) {
                    if (rb.id == l.rushBuyId && a.goodsId == l.goodsId) {
                        a.activitySold = Math.max(0, a.activitySold - l.num);
                    }
                }
            }
        }
        for (UserCoupon c : store.userCoupons(t.userId)) {
            if (c.id == t.couponId && c.status == 2) {
                c.status = 1;
            }
        }
    }

    Payment newPayment(Trade t, String channelCode) {
        Payment p = new Payment();
        p.payOrderId = "PO" + (100000 + nextPayment++);
        p.channelCode = channelCode;
        p.amount = t.payment;
        p.createTime = store.now();
        t.payments.add(p);
        return p;
    }

    // ---- gateway and merchant steps (tests, dev routes) ----

    /**
     * The payment gateway's notice that the trade's latest payment attempt was paid: the trade
     * waits for shipment, sales grow, the buyer's referrer gets pending commission, and a gift
     * pack makes an ordinary buyer a member.
     */
    public Trade payNotify(String payTradeId) {
        synchronized (store) {
            expireUnpaid();
            Trade t = null;
            for (Trade x : trades.values()) {
                if (x.payTradeId.equals(payTradeId)) {
                    t = x;
                }
            }
            if (t == null || t.payments.isEmpty()) {
                throw new ApiError(ApiError.NOT_FOUND, "没有该支付单的支付请求");
            }
            if (t.status != WAIT_PAY) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单状态不允许支付");
            }
            Payment p = t.payments.get(t.payments.size() - 1);
            p.paid = true;
            long now = store.now();
            t.status = WAIT_DELIVERY;
            t.progress = PROGRESS_PAID;
            t.payTime = now;
            for (Model.PayChannel c : store.seed.payChannels) {
                if (c.channelCode.equals(p.channelCode)) {
                    t.payChannel = c.channelName;
                }
            }
            User buyer = store.user(t.userId);
            for (TradeLine l : t.lines) {
                Goods g = goods(l.goodsId);
                if (g != null) {
                    g.saleNum += l.num;
                }
                if (buyer != null && buyer.referrerId != null && l.deductMoney > 0) {
                    Income i = new Income();
                    i.id = nextIncome++;
                    i.userId = buyer.referrerId;
                    i.fromUserId = buyer.id;
                    i.shopTradeId = t.shopTradeId;
                    i.lineId = l.id;
                    i.amount = l.deductMoney * l.num;
                    i.goodsDesc = l.title;
                    i.time = now;
                    incomes.add(i);
                    store.addNotice(i.userId, 2, "收益提醒",
                            "好友" + buyer.nickName + "购买了" + l.title + "，预计收益" + yuan(i.amount));
                }
            }
            if (t.bundle && buyer != null && buyer.userType == 0) {
                buyer.userType = 1;
                buyer.userLevel = Math.max(1, buyer.userLevel);
                t.checkUpgrade = true;
            }
            return t;
        }
    }

    /** The merchant ships a paid trade: it waits for receipt, with its first trace event. */
    public Trade ship(String shopTradeId, String companyCode, String expressNo) {
        synchronized (store) {
            Trade t = trades.get(shopTradeId);
            if (t == null) {
                throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            }
            if (t.status != WAIT_DELIVERY) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单不是待发货状态");
            }
            String name = null;
            for (Model.ExpressCompany c : store.seed.expressCompanies) {
                if (c.code.equals(companyCode)) {
                    name = c.name;
                }
            }
            if (name == null || expressNo == null || expressNo.isBlank()) {
                throw new ApiError(ApiError.BAD_REQUEST, "快递公司或运单号无效");
            }
            t.status = WAIT_RECEIVE;
            t.deliveryTime = store.now();
            t.expressCompanyCode = companyCode;
            t.expressCompanyName = name;
            t.expressNo = expressNo;
            trace(shopTradeId, 1, name + "已揽收");
            return t;
        }
    }

    /** Adds a trace event (status 1 collected, 2 in transit, 3 delivering, 4 signed) to a shipped trade. */
    public void trace(String shopTradeId, int status, String context) {
        synchronized (store) {
            Trade t = trades.get(shopTradeId);
            if (t == null || t.expressNo == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "订单未发货");
            }
            if (status < 1 || status >= TRACE_STATES.length) {
                throw new ApiError(ApiError.BAD_REQUEST, "物流状态无效");
            }
            DeliveryEvent e = new DeliveryEvent();
            e.status = status;
            e.context = context;
            e.time = store.now();
            t.events.add(e);
        }
    }

    /** The merchant opens a refund on a paid trade line; the line shows as refund applied. */
    public Refund refund(long lineId, long applyPrice) {
        synchronized (store) {
            for (Trade t : trades.values()) {
                for (TradeLine l : t.lines) {
                    if (l.id != lineId) {
                        continue;
                    }
                    if (t.status == WAIT_PAY || t.status == CANCELLED || l.refund != 0) {
                        throw new ApiError(ApiError.BAD_REQUEST, "该商品不能退款");
                    }
                    if (applyPrice <= 0 || applyPrice > l.price * l.num) {
                        throw new ApiError(ApiError.BAD_REQUEST, "退款金额无效");
                    }
                    Refund r = new Refund();
                    r.id = nextRefund++;
                    r.shopTradeId = t.shopTradeId;
                    r.lineId = lineId;
                    r.userId = t.userId;
                    r.applyPrice = applyPrice;
                    r.createTime = store.now();
                    refunds.add(r);
                    l.refund = 1;
                    return r;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "订单商品不存在");
        }
    }

    /** The refund is paid back: the line shows refunded and its commission is void. */
    public void refundDone(long lineId) {
        synchronized (store) {
            for (Refund r : refunds) {
                if (r.lineId == lineId && r.status == 1) {
                    r.status = 2;
                    trades.get(r.shopTradeId).lines.stream().filter(l -> l.id == lineId).forEach(l -> l.refund = 3);
                    for (Income i : incomes) {
                        if (i.lineId == lineId) {
                            i.status = 3;
                        }
                    }
                    return;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "没有进行中的退款");
        }
    }

    /** The buyer received the trade: it is done and its commission is settled. */
    void receive(Trade t) {
        t.status = DONE;
        t.endTime = store.now();
        for (Income i : incomes) {
            if (i.shopTradeId.equals(t.shopTradeId) && i.status == 1) {
                i.status = 2;
            }
        }
    }
}
