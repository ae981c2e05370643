package backend;

import backend.Backend.Request;
import backend.Model.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The session user's profile, account security and real name: profile
 * fields, the pay password, WeChat binding, real-name authentication. Messages, feedback and
 * uploads register from here too.
 */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/user/person/updateUser", AccountHandlers::updateUser);
        b.route("GET", "api/user/person/findProfessionInfo", AccountHandlers::professions);
        b.route("GET", "api/user/setting/accountsInfo", AccountHandlers::accountsInfo);
        b.route("POST", "api/user/setting/sendSmsCode", r -> sendOwnSms(r, AccountStore.SMS_PAY_PASSWORD));
        b.route("POST", "api/user/setting/checkSmsCode", AccountHandlers::checkSmsCode);
        b.route("POST", "api/user/setting/checkPwd", AccountHandlers::checkPwd);
        b.route("POST", "api/user/setting/setPwd", AccountHandlers::setPwd);
        b.route("POST", "api/user/setting/bindWechat", AccountHandlers::bindWechat);
        b.route("POST", "api/user/setting/sendWechatSmsCode", r -> sendOwnSms(r, AccountStore.SMS_WECHAT_UNBIND));
        b.route("POST", "api/user/setting/checkWechatSmsCode", AccountHandlers::unbindWechat);
        b.route("GET", "api/user/setting/authenticationInfo", AccountHandlers::authenticationInfo);
        b.route("POST", "api/user/setting/addAuthentication", AccountHandlers::addAuthentication);
        b.route("POST", "dev/auth/review", r -> {
            r.store.account().reviewAuthentication(r.num("userId", 0), Boolean.parseBoolean(r.str("pass")));
            return Map.of();
        });
        NoticeHandlers.register(b);
        ObjectStorage.register(b);
    }

    /**
     * A partial profile -> {}: only the keys present change, each checked: headerImage an
     * http(s) address, sex 1 or 2, birth a past yyyy-MM-dd date, the area as names with their
     * 6-digit codes, profession one of the list, userNickName at most 20 characters.
     */
    static Object updateUser(Request r) {
        User u = r.user();
        String head = r.str("headerImage");
        String sex = r.str("sex");
        String birth = r.str("birth");
        String profession = r.str("profession");
        String nick = r.str("userNickName");
        String province = r.str("provinceName");
        if (head == null && sex == null && birth == null && profession == null && nick == null && province == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有要修改的资料");
        }
        if (head != null && !head.matches("https?://\\S+")) {
            throw new ApiError(ApiError.BAD_REQUEST, "头像地址不正确");
        }
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            throw new ApiError(ApiError.BAD_REQUEST, "性别不正确");
        }
        if (birth != null) {
            try {
                if (LocalDate.parse(birth).isAfter(Instant.ofEpochMilli(r.store.now()).atZone(r.store.zone).toLocalDate())) {
                    throw new ApiError(ApiError.BAD_REQUEST, "生日不能晚于今天");
                }
            } catch (DateTimeParseException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "生日格式不正确");
            }
        }
        if (profession != null && !r.store.account().seed.professions.contains(profession)) {
            throw new ApiError(ApiError.BAD_REQUEST, "职业不在可选范围内");
        }
        if (nick != null && nick.length() > 20) {
            throw new ApiError(ApiError.BAD_REQUEST, "昵称不能超过20个字");
        }
        String[] area = null;
        if (province != null) {
            area = new String[]{province, r.str("provinceCode"), r.required("cityName", "请选择城市"), r.str("cityCode"),
                    r.required("districtName", "请选择区县"), r.str("districtCode")};
            for (int i = 1; i < area.length; i += 2) {
                if (area[i] == null || !area[i].matches("\\d{6}")) {
                    throw new ApiError(ApiError.BAD_REQUEST, "地区编码不正确");
                }
            }
        }
        if (head != null) {
            u.headImg = head;
        }
        if (sex != null) {
            u.sex = Integer.parseInt(sex);
        }
        if (birth != null) {
            u.birth = birth;
        }
        if (profession != null) {
            u.profession = profession;
        }
        if (nick != null) {
            u.nickName = nick;
        }
        if (area != null) {
            u.provinceName = area[0];
            u.provinceCode = area[1];
            u.cityName = area[2];
            u.cityCode = area[3];
            u.districtName = area[4];
            u.districtCode = area[5];
        }
        return Map.of();
    }

    /** -> ProfessionBean{list:[{professionMessage}]}. */
    static Object professions(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String p : r.store.account().seed.professions) {
            list.add(Map.of("professionMessage", p));
        }
        return Map.of("list", list);
    }

    /** -> AccountsInfoBean: the mobile (masked), pay password, WeChat, real name and card count. */
    static Object accountsInfo(Request r) {
        User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mobile", MemberStore.maskMobile(u.mobile));
        m.put("payPasswordStatus", u.payPasswordStatus);
        m.put("wechatStatus", u.wechatStatus);
        m.put("wechatName", Model.nz(u.wechatName));
        m.put("authStatus", u.authStatus);
        m.put("bankCardCount", r.store.members().cards(u.id).size());
        return m;
    }

    /** {mobile} (the caller's own) -> {}: a code for this purpose; it goes to the server log. */
    static Object sendOwnSms(Request r, String purpose) {
        String mobile = r.required("mobile", "请输入手机号");
        if (!mobile.equals(r.user().mobile)) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能向本人手机号发送验证码");
        }
        r.store.sendSms(purpose, mobile);
        return Map.of();
    }

    /** {mobile, captcha} -> {}: the pay-password code; this session may then set a new pay password. */
    static Object checkSmsCode(Request r) {
        User u = r.user();
        String mobile = r.required("mobile", "请输入手机号");
        if (!mobile.equals(u.mobile)) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号与当前账号不一致");
        }
        r.store.verifySms(AccountStore.SMS_PAY_PASSWORD, mobile, r.required("captcha", "请输入验证码"));
        r.store.account().grantPayPassword(r.token());
        return Map.of();
    }

    /** {payPassword} -> {}: the current pay password; this session may then set a new one. */
    static Object checkPwd(Request r) {
        r.store.account().checkPayPassword(r.user(), r.required("payPassword", "请输入支付密码"));
        r.store.account().grantPayPassword(r.token());
        return Map.of();
    }

    /**
     * {payPassword} (6 digits) -> {}: a first pay password at once; a new one only after this
     * session checked the old one or an SMS code.
     */
    static Object setPwd(Request r) {
        User u = r.user();
        String password = r.required("payPassword", "请输入支付密码");
        if (!password.matches("\\d{6}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "支付密码必须是6位数字");
        }
        boolean granted = r.store.account().takePayPasswordGrant(r.token());
        if (u.payPasswordStatus == 1 && !granted) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先验证原支付密码或短信验证码");
        }
        u.payPasswordHash = MemberStore.payPasswordHash(u, password);
        u.payPasswordStatus = 1;
        return Map.of();
    }

    /**
     * {code} -> BindWechatBean{wechatName}. No WeChat exists here: the auth code stands for the
     * openId, as at WeChat login. An openId bound to another user is refused.
     */
    static Object bindWechat(Request r) {
        User u = r.user();
        String openId = r.required("code", "缺少微信授权码");
        User other = r.store.userByWechat(openId);
        if (other != null && other != u) {
            throw new ApiError(ApiError.BAD_REQUEST, "该微信已绑定其他账号");
        }
        if (u.wechatStatus == 1 && u.wechatOpenId != null && !u.wechatOpenId.equals(openId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先解绑当前微信");
        }
        u.wechatOpenId = openId;
        u.wechatName = "微信用户" + openId.substring(Math.max(0, openId.length() - 4));
        u.wechatStatus = 1;
        return Map.of("wechatName", u.wechatName);
    }

    /** {captcha} -> {}: the unbind code sent to the caller's mobile, then WeChat is unbound. */
    static Object unbindWechat(Request r) {
        User u = r.user();
        if (u.wechatStatus != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "未绑定微信");
        }
        r.store.verifySms(AccountStore.SMS_WECHAT_UNBIND, u.mobile, r.required("captcha", "请输入验证码"));
        u.wechatOpenId = null;
        u.wechatName = null;
        u.wechatStatus = 0;
        return Map.of();
    }

    /**
     * -> AuthenticationInfoBean{status, name, idCard (masked), idCardFrontImg, idCardBackImg};
     * status "0" when the user never submitted, else "1" approved, "2" under review, "3" rejected.
     */
    static Object authenticationInfo(Request r) {
        User u = r.user();
        String[] imgs = r.store.account().idCardImages(u.id);
        String id = Model.nz(u.idCard);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", String.valueOf(u.authStatus));
        m.put("name", Model.nz(u.realName));
        m.put("idCard", id.length() == 18 ? id.substring(0, 3) + "***********" + id.substring(14) : id);
        m.put("idCardFrontImg", imgs == null ? "" : imgs[0]);
        m.put("idCardBackImg", imgs == null ? "" : imgs[1]);
        return m;
    }

    /**
     * {name, idCard, idCardFrontImg, idCardBackImg} -> {}: a name of 2-20 Chinese characters, an
     * 18-character ID number with its check character, both photos stored by the object storage;
     * the record is kept under review (status 2) until the admin's review.
     */
    static Object addAuthentication(Request r) {
        User u = r.user();
        if (u.authStatus == MemberStore.AUTH_APPROVED) {
            throw new ApiError(ApiError.BAD_REQUEST, "您已完成实名认证");
        }
        if (u.authStatus == MemberStore.AUTH_REVIEWING) {
            throw new ApiError(ApiError.BAD_REQUEST, "实名认证审核中，请耐心等待");
        }
        String name = r.required("name", "请输入姓名");
        String idCard = r.required("idCard", "请输入身份证号").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "姓名不正确");
        }
        if (!MemberStore.idCardValid(idCard)) {
            throw new ApiError(ApiError.BAD_REQUEST, "身份证号不正确");
        }
        String front = r.str("idCardFrontImg");
        String back = r.str("idCardBackImg");
        AccountStore account = r.store.account();
        if (account.objectAt(front) == null || account.objectAt(back) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请上传身份证正反面照片");
        }
        u.realName = name;
        u.idCard = idCard;
        u.authStatus = MemberStore.AUTH_REVIEWING;
        account.setIdCardImages(u.id, front, back);
        return Map.of();
    }
}
