package backend;

import backend.Backend.Request;
import backend.MemberStore.BankCard;
import backend.MemberStore.Withdrawal;
import backend.Model.Income;
import backend.Model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Wallet, earnings and withdrawal. The balance is settled commission minus the
 * withdrawals applying or paid; a withdrawal needs a complete profile, an approved real name, an
 * own bank card and an amount within the balance, then the pay password or a "cashout" SMS code.
 */
final class WalletHandlers {

    static final int PROFILE_INCOMPLETE = 2010029, NO_REAL_NAME = 2010028, REAL_NAME_REJECTED = 2040001,
            REAL_NAME_REVIEWING = 2040002;
    private static final String[] INCOME_STATUS = {"", "待入账", "已入账", "已失效"};

    private WalletHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/membercenter/walletHome", WalletHandlers::walletHome);
        b.route("GET", "api/user/membercenter/getUserIncomeList", WalletHandlers::incomeList);
        b.route("GET", "api/user/membercenter/toUserCashOut", WalletHandlers::cashOutInfo);
        b.route("GET", "api/user/membercenter/cashOutVerify", WalletHandlers::cashOutVerify);
        b.route("POST", "api/user/membercenter/sendSms", r -> AccountHandlers.sendOwnSms(r, MemberStore.SMS_CASHOUT));
        b.route("POST", "api/user/membercenter/doCashOut", WalletHandlers::doCashOut);
        b.route("GET", "api/user/membercenter/qryCashOutRecords", WalletHandlers::records);
    }

    /** -> WalletHomeBean: balance, settled and pending income, and the last withdrawal if rejected. */
    static Object walletHome(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        List<Withdrawal> ws = ms.withdrawals(u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ableApplyMoney", ms.balance(u.id));
        m.put("totleReceiptMoney", ms.incomeSum(u.id, 2));
        m.put("waitSettlementMoney", ms.incomeSum(u.id, 1));
        Map<String, Object> rejected = null;
        if (!ws.isEmpty() && ws.get(0).status == MemberStore.WR_REJECTED) {
            Withdrawal w = ws.get(0);
            rejected = new LinkedHashMap<>();
            rejected.put("memberId", u.id);
            rejected.put("applyId", w.id);
            rejected.put("applyMoney", w.amount);
            rejected.put("applyWayCode", "BANK_CARD");
            rejected.put("applyRemark", Model.nz(w.remark));
            rejected.put("wrStatus", w.status);
        }
        m.put("outFalseRecord", rejected);
        return m;
    }

    /**
     * ?incomeStatus=0..3&pageNum=&pageSize= -> {pageable, list:[{incomeMonth, list}]}: the
     * caller's commission (all, pending, settled, void), newest first, the page grouped by month.
     */
    static Object incomeList(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        long status = r.num("incomeStatus", 0);
        if (status < 0 || status > 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "收益状态无效");
        }
        List<Income> all = new ArrayList<>();
        for (Income i : r.store.shop().incomes(u.id)) {
            if (status == 0 || i.status == status) {
                all.add(0, i);
            }
        }
        Map<String, Object> page = MemberStore.page(all, r.num("pageNum", 1), r.num("pageSize", 20));
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("list")) {
            Income i = (Income) o;
            User buyer = r.store.user(i.fromUserId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("incomeId", i.id);
            m.put("incomeType", "销售收益");
            m.put("incomeAmount", i.amount);
            m.put("incomeDate", i.time);
            m.put("incomeStatus", i.status);
            m.put("incomeStatusDesc", INCOME_STATUS[i.status]);
            m.put("incomeDesc", "好友" + (buyer == null ? "" : Model.nz(buyer.nickName)) + "购买");
            m.put("incomeGoodsDesc", Model.nz(i.goodsDesc));
            months.computeIfAbsent(ms.monthText(i.time), k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : months.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("incomeMonth", e.getKey());
            g.put("list", e.getValue());
            groups.add(g);
        }
        page.put("list", groups);
        return page;
    }

    /** -> WithDrawalInfo: the balance, the default (first) card and all the caller's cards. */
    static Object cashOutInfo(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        List<BankCard> cards = ms.cards(u.id);
        BankCard first = cards.isEmpty() ? null : cards.get(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (BankCard c : cards) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("userId", c.userId);
            m.put("bankName", c.bankName);
            m.put("bankImage", Model.nz(c.bankImg));
            m.put("bankCard", c.tail());
            m.put("reservedMobile", MemberStore.maskMobile(c.reservedMobile));
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("availableCashAmount", ms.balance(u.id));
        m.put("bankId", first == null ? 0 : first.id);
        m.put("bankName", first == null ? "" : first.bankName);
        m.put("bankCardNO", first == null ? "" : first.tail());
        m.put("bankImage", first == null ? "" : Model.nz(first.bankImg));
        m.put("cardVOList", list);
        return m;
    }

    /** ?cashAmount=&bankCardId=&ableApplyMoney= -> {result, message}, or the check's error code. */
    static Object cashOutVerify(Request r) {
        User u = r.user();
        long amount = r.num("cashAmount", 0);
        BankCard c = check(r, u, amount, r.num("bankCardId", 0));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", true);
        m.put("message", "提现" + Shop.yuan(amount) + "到" + c.bankName + "(尾号" + c.tail() + ")，"
                + r.store.members().seed.settings.arrivalNotice);
        return m;
    }

    /**
     * The checks in order: profile (nickname and area), real name (none, under review,
     * rejected), own card, amount above 0, within the balance and at least minCashOut.
     */
    static BankCard check(Request r, User u, long amount, long cardId) {
        MemberStore ms = r.store.members();
        if (blank(u.nickName) || blank(u.provinceCode) || blank(u.cityCode) || blank(u.districtCode)) {
            throw new ApiError(PROFILE_INCOMPLETE, "个人信息不完善");
        }
        if (u.authStatus == MemberStore.AUTH_REVIEWING) {
            throw new ApiError(REAL_NAME_REVIEWING, "身份认证审核中");
        }
        if (u.authStatus == MemberStore.AUTH_REJECTED) {
            throw new ApiError(REAL_NAME_REJECTED, "身份认证审核失败");
        }
        if (u.authStatus != MemberStore.AUTH_APPROVED) {
            throw new ApiError(NO_REAL_NAME, "请先完成实名认证");
        }
        BankCard c = ms.card(u.id, cardId);
        if (c == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择提现银行卡");
        }
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入提现金额");
        }
        if (amount > ms.balance(u.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "提现金额超过可提现金额");
        }
        if (amount < ms.seed.settings.minCashOut) {
            throw new ApiError(ApiError.BAD_REQUEST, "单笔提现金额不能低于" + Shop.yuan(ms.seed.settings.minCashOut));
        }
        return c;
    }

    /**
     * {cashAmount, bankCardId, payPassWord, code, mobile} -> {}: the checks again, then the pay
     * password (when given) or the SMS code; the withdrawal is applied for and leaves the balance.
     */
    static Object doCashOut(Request r) {
        User u = r.user();
        long amount = r.num("cashAmount", 0);
        BankCard c = check(r, u, amount, r.num("bankCardId", 0));
        String password = r.str("payPassWord");
        String code = r.str("code");
        if (password != null) {
            r.store.account().checkPayPassword(u, password);
        } else if (code != null) {
            r.store.verifySms(MemberStore.SMS_CASHOUT, u.mobile, code);
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入支付密码或验证码");
        }
        Withdrawal w = r.store.members().addWithdrawal(u, c, amount);
        r.store.addNotice(u.id, 2, "提现申请", "您申请提现" + Shop.yuan(w.amount) + "到" + w.bankName + "(尾号" + w.cardTail + ")，"
                + r.store.members().seed.settings.arrivalNotice);
        return Map.of();
    }

    /** ?pageNum=[&pageSize=] -> {pageable, list:[{month, list:[{amoumt, cashOutDate, cashDesc, success}]}]}. */
    static Object records(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        Map<String, Object> page = MemberStore.page(ms.withdrawals(u.id), r.num("pageNum", 1), r.num("pageSize", 20));
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("list")) {
            Withdrawal w = (Withdrawal) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amoumt", w.amount);
            m.put("cashOutDate", w.time);
            m.put("cashDesc", "提现到" + w.bankName + "(尾号" + w.cardTail + ")");
            m.put("success", w.status);
            months.computeIfAbsent(ms.monthText(w.time), k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : months.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("month", e.getKey());
            g.put("list", e.getValue());
            groups.add(g);
        }
        page.put("list", groups);
        return page;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
