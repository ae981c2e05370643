package backend;

import backend.Backend.Request;
import backend.MemberStore.Bank;
import backend.MemberStore.BankCard;
import backend.Model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Bank cards: list, add (card number by Luhn, bank by BIN, owner and ID as the real
 * name when there is one), and unbind by a "card-unbind" SMS code or by the pay password.
 */
final class BankCardHandlers {

    private BankCardHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/setting/bankcardList", BankCardHandlers::list);
        b.route("POST", "api/user/setting/addBankcard", BankCardHandlers::add);
        b.route("POST", "api/user/setting/sendBankCardSmsCode", r -> AccountHandlers.sendOwnSms(r, MemberStore.SMS_CARD_UNBIND));
        b.route("POST", "api/user/setting/checkBankCardSmsCode", BankCardHandlers::unbindBySms);
        b.route("POST", "api/user/setting/checkBankCardPwd", BankCardHandlers::unbindByPassword);
    }

    /** -> {list:[{bankId, bankName, bankCard (masked), bankImg, mobile (masked), cardOwner}]}. */
    static Object list(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BankCard c : r.store.members().cards(r.user().id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankId", c.id);
            m.put("bankName", c.bankName);
            m.put("bankCard", "**** **** **** " + c.tail());
            m.put("bankImg", Model.nz(c.bankImg));
            m.put("mobile", MemberStore.maskMobile(c.reservedMobile));
            m.put("cardOwner", c.cardOwner);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    /** {cardOwner, reservedMobile, bankCard, idCard} -> {}. */
    static Object add(Request r) {
        User u = r.user();
        MemberStore ms = r.store.members();
        String owner = r.required("cardOwner", "请输入持卡人姓名");
        String idCard = r.required("idCard", "请输入身份证号").toUpperCase();
        String cardNo = r.required("bankCard", "请输入银行卡号").replace(" ", "");
        String mobile = r.required("reservedMobile", "请输入银行预留手机号");
        if (owner.length() > 20) {
            throw new ApiError(ApiError.BAD_REQUEST, "持卡人姓名不正确");
        }
        if (!MemberStore.idCardValid(idCard)) {
            throw new ApiError(ApiError.BAD_REQUEST, "身份证号不正确");
        }
        if (!cardNo.matches("\\d{12,19}") || !MemberStore.luhn(cardNo)) {
            throw new ApiError(ApiError.BAD_REQUEST, "银行卡号不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        if (u.realName != null && !u.realName.isBlank()
                && (!owner.equals(u.realName) || !idCard.equalsIgnoreCase(Model.nz(u.idCard)))) {
            throw new ApiError(ApiError.BAD_REQUEST, "持卡人信息与实名认证信息不一致");
        }
        Bank bank = ms.bankOf(cardNo);
        if (bank == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "暂不支持该银行的银行卡");
        }
        if (ms.cardByNumber(cardNo) != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "该银行卡已绑定");
        }
        BankCard c = new BankCard();
        c.userId = u.id;
        c.cardOwner = owner;
        c.idCard = idCard;
        c.cardNo = cardNo;
        c.bankName = bank.name;
        c.bankImg = bank.img;
        c.reservedMobile = mobile;
        ms.addCard(c);
        return Map.of();
    }

    /** {bankCardId, captcha} -> {}: the code sent to the caller's mobile, then the card is removed. */
    static Object unbindBySms(Request r) {
        User u = r.user();
        BankCard c = own(r, u);
        r.store.verifySms(MemberStore.SMS_CARD_UNBIND, u.mobile, r.required("captcha", "请输入验证码"));
        r.store.members().removeCard(c);
        return Map.of();
    }

    /**
     * {bankCardId, oldPayPassword} -> {}: the pay password (its failures count with checkPwd's),
     * then the card is removed.
     */
    static Object unbindByPassword(Request r) {
        User u = r.user();
        BankCard c = own(r, u);
        r.store.account().checkPayPassword(u, r.required("oldPayPassword", "请输入支付密码"));
        r.store.members().removeCard(c);
        return Map.of();
    }

    private static BankCard own(Request r, User u) {
        BankCard c = r.store.members().card(u.id, r.num("bankCardId", 0));
        if (c == null) {
            throw new ApiError(ApiError.NOT_FOUND, "银行卡不存在");
        }
        return c;
    }
}
