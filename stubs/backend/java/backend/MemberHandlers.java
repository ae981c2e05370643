package backend;

import backend.Backend.Request;
import backend.MemberStore.Article;
import backend.Model.Goods;
import backend.Model.Trade;
import backend.Model.User;
import backend.Model.UserCoupon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The Mine tab's profile summary, the member centre, team, contact and college; the wallet
 * and bank cards register from here too. The sales list is SaleHandlers'.
 */
final class MemberHandlers {

    private MemberHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/setting/info", MemberHandlers::mineInfo);
        b.route("POST", "api/user/membercenter/updateNick", MemberHandlers::updateNick);
        b.route("GET", "api/user/membercenter/home", MemberHandlers::home);
        b.route("GET", "api/user/membercenter/goodsList", MemberHandlers::goodsList);
        b.route("GET", "api/user/membercenter/getTeamList", MemberHandlers::teamList);
        b.route("GET", "api/user/membercenter/getFriendDetails", MemberHandlers::friendDetails);
        b.route("GET", "api/user/membercenter/getUserDetialsInfo", r -> details(r, r.user(), false));
        b.route("GET", "api/user/membercenter/getInviter", MemberHandlers::inviter);
        b.route("POST", "api/user/membercenter/push", MemberHandlers::push);
        b.route("GET", "api/school/allArticles", MemberHandlers::allArticles);
        b.route("GET", "api/school/courses", MemberHandlers::courses);
        WalletHandlers.register(b);
        BankCardHandlers.register(b);
    }

    /**
     * -> MineInfoBean: the profile, the unused coupons and the user's own trades waiting for
     * payment, shipment and receipt (counts as strings), the level as a string, the Mine banner.
     */
    static Object mineInfo(Request r) {
        User u = r.user();
        int[] byStatus = new int[8];
        for (Trade t : r.store.shop().trades(u.id)) {
            if (!t.buyerDeleted && t.status >= 0 && t.status < byStatus.length) {
                byStatus[t.status]++;
            }
        }
        int coupons = 0;
        long now = r.store.now();
        for (UserCoupon c : r.store.userCoupons(u.id)) {
            if (c.status == 1 && c.expireTime > now) {
                coupons++;
            }
        }
        MemberStore.Settings s = r.store.members().seed.settings;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", Model.nz(u.nickName));
        m.put("headImg", Model.nz(u.headImg));
        m.put("couponNum", String.valueOf(coupons));
        m.put("bannerUrl", s.mineBannerUrl);
        m.put("jumpUrl", s.mineJumpUrl);
        m.put("prePaymentNum", String.valueOf(byStatus[Shop.WAIT_PAY]));
        m.put("preSendGoodsNum", String.valueOf(byStatus[Shop.WAIT_DELIVERY]));
        m.put("preReceiveGoodsNum", String.valueOf(byStatus[Shop.WAIT_RECEIVE]));
        m.put("userLevel", String.valueOf(u.userLevel));
        return m;
    }

    /**
     * {userPlateFormNickName} (the WeChat id the team sees) and/or {userNickName} -> {}. A WeChat
     * id is 6-20 letters, digits, '_' or '-' starting with a letter, or a mobile number.
     */
    static Object updateNick(Request r) {
        User u = r.user();
        String wechat = r.str("userPlateFormNickName");
        String nick = r.str("userNickName");
        if (wechat == null && nick == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入微信号");
        }
        if (wechat != null && !wechat.matches("[A-Za-z][-_A-Za-z0-9]{5,19}|1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "微信号格式不正确");
        }
        if (nick != null && nick.length() > 20) {
            throw new ApiError(ApiError.BAD_REQUEST, "昵称不能超过20个字");
        }
        if (wechat != null) {
            u.userPlateFormNickName = wechat;
        }
        if (nick != null) {
            u.nickName = nick;
        }
        return Map.of();
    }

    /**
     * -> MemberCenterBean. cashableIncome is the wallet balance; thisEstimatedEarnings the
     * income earned this month, nextEstimatedEarnings the pending income the next settlement
     * credits; generalConsultantCount the fans and directConsultantCount the members of the
     * whole downline (the two team tabs); the badges count the user's sales by trade status.
     */
    static Object home(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        MemberStore.Settings s = ms.seed.settings;
        int fans = 0;
        int members = 0;
        for (User x : ms.downline(u)) {
            if (x.userType == 0) {
                fans++;
            } else {
                members++;
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", u.id);
        vo.put("mobile", Model.nz(u.mobile));
        vo.put("headImage", Model.nz(u.headImg));
        vo.put("nickname", Model.nz(u.nickName));
        vo.put("cashableIncome", ms.balance(u.id));
        vo.put("userType", u.userType);
        vo.put("invitationCode", Model.nz(u.invitationCode));
        vo.put("shareUrl", s.inviteUrl + (s.inviteUrl.contains("?") ? "&" : "?") + "code=" + Model.nz(u.invitationCode));
        vo.put("shareTitle", s.shareTitle);
        vo.put("shareDesc", s.shareDesc);
        vo.put("thisEstimatedEarnings", ms.incomeThisMonth(u.id));
        vo.put("nextEstimatedEarnings", ms.incomeSum(u.id, 1));
        vo.put("generalConsultantCount", fans);
        vo.put("directConsultantCount", members);
        vo.put("hasPayPassWord", u.payPasswordStatus == 1);
        vo.put("userLevel", u.userLevel);
        int[] byStatus = new int[8];
        int refunding = 0;
        for (Trade t : ms.sales(u.id)) {
            byStatus[t.status]++;
            refunding += MemberStore.refundingLines(t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userVO", vo);
        m.put("waitPayCount", byStatus[Shop.WAIT_PAY]);
        m.put("waitDeliveryCount", byStatus[Shop.WAIT_DELIVERY]);
        m.put("waitReceiveCount", byStatus[Shop.WAIT_RECEIVE]);
        m.put("postSale", refunding);
        m.put("newbieUrl", s.newbieUrl);
        m.put("contactUsUrl", s.contactUsUrl);
        return m;
    }

    /**
     * ?userType=&pageNum=&pageSize= -> {pageable, list: ProductBean[]}: for userType 0 the gift
     * packs that make a buyer a member, for 1 the ordinary goods members sell; on shelf, best
     * sellers first.
     */
    static Object goodsList(Request r) {
        long userType = r.num("userType", 0);
        if (userType != 0 && userType != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "用户类型无效");
        }
        List<Goods> goods = new ArrayList<>();
        for (Goods g : r.store.goods.values()) {
            if (g.status == 1 && (g.goodsType == 1) == (userType == 0)) {
                goods.add(g);
            }
        }
        goods.sort(Comparator.comparingInt((Goods g) -> g.saleNum).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : goods) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("goodsId", g.id);
            p.put("title", Model.nz(g.title));
            p.put("goodsName", Model.nz(g.sellingPoint));
            p.put("imageUrl", Model.nz(g.mainUrl));
            p.put("activitySign", "");
            p.put("saleNum", g.saleNum);
            p.put("deductMoney", g.deductMoney);
            p.put("retailPrice", g.retailPrice);
            p.put("originalPrice", g.lineThroughPrice);
            list.add(p);
        }
        return MemberStore.page(list, r.num("pageNum", 1), r.num("pageSize", 20));
    }

    /**
     * ?userType=&direct=&pageNum=[&pageSize=] -> {pageable, list}: the caller's downline, members
     * (userType 1) or fans (0); direct 1 only those who used the caller's own code, 0 only
     * those further down, 2 all; newest first.
     */
    static Object teamList(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        long userType = r.num("userType", 1);
        long direct = r.num("direct", 2);
        if ((userType != 0 && userType != 1) || direct < 0 || direct > 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "筛选条件无效");
        }
        List<User> team = new ArrayList<>();
        for (User x : ms.downline(u)) {
            boolean isDirect = x.referrerId != null && x.referrerId == u.id;
            if ((x.userType == 0) == (userType == 0) && (direct == 2 || isDirect == (direct == 1))) {
                team.add(x);
            }
        }
        team.sort(Comparator.comparingLong((User x) -> x.createTime).reversed().thenComparingLong(x -> -x.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User x : team) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", x.id);
            m.put("userLevel", x.userLevel);
            m.put("levelName", ms.levelName(x));
            m.put("nickName", Model.nz(x.nickName));
            m.put("headImage", Model.nz(x.headImg));
            m.put("joinTime", x.createTime);
            m.put("promoteTime", ms.promoteTime(x));
            m.put("direct", x.referrerId != null && x.referrerId == u.id ? 1 : 0);
            list.add(m);
        }
        return MemberStore.page(list, r.num("pageNum", 1), r.num("pageSize", 20));
    }

    /** ?friendId= -> TeamDetailBean of a user in the caller's downline; anyone else is refused. */
    static Object friendDetails(Request r) {
        long id = r.num("friendId", 0);
        User x = r.store.user(id);
        if (x == null || !r.store.members().inDownline(r.user(), x)) {
            throw new ApiError(ApiError.NOT_FOUND, "该用户不是您的好友");
        }
        return details(r, x, true);
    }

    /**
     * TeamDetailBean: the inviter's name, the WeChat id, what x spent (paid trades) and when
     * last, days since joining, x's own sales, the code and the level history (joined, promoted).
     */
    static Object details(Request r, User x, boolean friend) {
        MemberStore ms = r.store.members();
        long allCost = 0;
        long lastTrade = 0;
        for (Trade t : r.store.shop().trades(x.id)) {
            allCost += MemberStore.paidTotal(t);
            lastTrade = Math.max(lastTrade, t.payTime);
        }
        long sales = 0;
        for (Trade t : ms.sales(x.id)) {
            sales += MemberStore.paidTotal(t);
        }
        User ref = x.referrerId == null ? null : r.store.user(x.referrerId);
        List<Map<String, Object>> promote = new ArrayList<>();
        promote.add(step(x, ms.seed.settings.levelNames.get(0), x.createTime));
        if (x.userType != 0) {
            promote.add(step(x, ms.levelName(x), ms.promoteTime(x)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", x.id);
        m.put("mobile", friend ? MemberStore.maskMobile(x.mobile) : Model.nz(x.mobile));
        m.put("refName", ref == null ? "" : Model.nz(ref.nickName));
        m.put("nickName", Model.nz(x.nickName));
        m.put("headImage", Model.nz(x.headImg));
        m.put("remarkWebchat", Model.nz(x.userPlateFormNickName));
        m.put("allCost", allCost);
        m.put("userLevel", x.userLevel);
        m.put("lastTradeTime", lastTrade);
        m.put("joinDays", (r.store.now() - x.createTime) / MemberStore.DAY_MS + 1);
        m.put("totalSaleAmount", sales);
        m.put("inviteCode", Model.nz(x.invitationCode));
        m.put("promoteList", promote);
        return m;
    }

    private static Map<String, Object> step(User x, String levelName, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", x.id);
        m.put("levelName", levelName);
        m.put("growupTime", time);
        return m;
    }

    /** -> ContractInfo: the caller and their inviter (names, avatars, codes, WeChat ids). */
    static Object inviter(Request r) {
        User u = r.user();
        User ref = u.referrerId == null ? null : r.store.user(u.referrerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("userNickName", Model.nz(u.nickName));
        m.put("headerImage", Model.nz(u.headImg));
        m.put("invitationCode", Model.nz(u.invitationCode));
        m.put("userPlateFormNickName", Model.nz(u.userPlateFormNickName));
        m.put("referrerId", ref == null ? null : ref.id);
        m.put("refNickName", ref == null ? "" : Model.nz(ref.nickName));
        m.put("refHeaderImage", ref == null ? "" : Model.nz(ref.headImg));
        m.put("refInvitationCode", ref == null ? "" : Model.nz(ref.invitationCode));
        m.put("refMobile", ref == null ? "" : Model.nz(ref.mobile));
        m.put("refPlateFormName", ref == null ? "" : Model.nz(ref.userPlateFormNickName));
        return m;
    }

    /**
     * {pushType:2, businessId:caller, receiveId:caller's inviter} -> {}: a notice asking the
     * inviter to fill in a WeChat id; once per pair within remindHours.
     */
    static Object push(Request r) {
        User u = r.user();
        if (r.num("pushType", 0) != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持的提醒类型");
        }
        if (r.num("businessId", 0) != u.id) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能以本人身份提醒");
        }
        long receiveId = r.num("receiveId", 0);
        if (u.referrerId == null || receiveId != u.referrerId) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能提醒您的邀请人");
        }
        User ref = r.store.user(receiveId);
        if (ref == null) {
            throw new ApiError(ApiError.NOT_FOUND, "邀请人不存在");
        }
        if (ref.userPlateFormNickName != null && !ref.userPlateFormNickName.isBlank()) {
            throw new ApiError(ApiError.BAD_REQUEST, "邀请人已填写微信号");
        }
        r.store.members().remind(u.id, receiveId);
        r.store.addNotice(receiveId, 1, "好友提醒",
                "您邀请的好友" + Model.nz(u.nickName) + "提醒您填写微信号，方便与您联系");
        return Map.of();
    }

    /** -> CollegeHeadBean{headlines, recommends}: published articles, in their order. */
    static Object allArticles(Request r) {
        List<Map<String, Object>> headlines = new ArrayList<>();
        List<Map<String, Object>> recommends = new ArrayList<>();
        for (Article a : articles(r, 0)) {
            if (a.headline) {
                headlines.add(article(a));
            }
            if (a.recommend) {
                recommends.add(article(a));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("headlines", headlines);
        m.put("recommends", recommends);
        return m;
    }

    /** ?section=1..4&pageNum=&pageSize= -> {pageable, list}: one tab's published articles. */
    static Object courses(Request r) {
        long section = r.num("section", 0);
        if (section < 1 || section > 4) {
            throw new ApiError(ApiError.BAD_REQUEST, "栏目无效");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Article a : articles(r, (int) section)) {
            list.add(article(a));
        }
        return MemberStore.page(list, r.num("pageNum", 1), r.num("pageSize", 10));
    }

    private static List<Article> articles(Request r, int section) {
        List<Article> out = new ArrayList<>();
        for (Article a : r.store.members().seed.articles) {
            if (a.status == 1 && (section == 0 || a.section == section)) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingInt((Article a) -> a.order).thenComparingLong(a -> a.id));
        return out;
    }

    private static Map<String, Object> article(Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("section", a.section);
        m.put("articleType", a.articleType);
        m.put("articleAuthor", Model.nz(a.author));
        m.put("articleName", Model.nz(a.name));
        m.put("articleImageUrl", Model.nz(a.imageUrl));
        m.put("articleUrl", Model.nz(a.url));
        m.put("articleOrder", String.valueOf(a.order));
        m.put("status", a.status);
        m.put("isDeleted", 0);
        m.put("createTime", a.createTime);
        m.put("updateTime", a.createTime);
        return m;
    }
}
