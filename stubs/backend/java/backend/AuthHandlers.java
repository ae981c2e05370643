package backend;

import backend.Backend.Request;
import backend.Model.PendingLogin;
import backend.Model.User;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Login by SMS code, invitation code, WeChat login and phone binding.
 *
 * loginStatus values the app acts on: 3 = registration needs an invitation code (ticket given),
 * 4 = logged in (token and user given). NEED_PHONE (1) is this server's choice for "WeChat
 * identity known, bind a phone first": the app's WeChat entry screen (wxapi.WXEntryActivity)
 * asks to bind a phone on any status but 3 and 4 that comes with a ticket.
 */
final class AuthHandlers {

    static final int NEED_PHONE = 1;
    static final int NEED_INVITATION = 3;
    static final int LOGGED_IN = 4;

    private AuthHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "open/user/logins/sendMsg", AuthHandlers::sendMsg);
        b.route("POST", "open/user/logins/login2", AuthHandlers::login2);
        b.route("POST", "open/user/logins/invite", AuthHandlers::invite);
        b.route("POST", "open/user/logins/wechatLogin", AuthHandlers::wechatLogin);
    }

    /** {mobile} -> {} ; the code goes to the server log. Also used by the bind-phone screen. */
    static Object sendMsg(Request r) {
        String mobile = mobile(r);
        r.store.sendSms(Store.SMS_LOGIN, mobile);
        return Map.of();
    }

    /**
     * {mobile, captcha[, ticket]} -> LoginResultBean. Without a ticket this is the SMS login;
     * with one (from wechatLogin) it binds the phone to that WeChat identity — the bind-phone
     * screen's call.
     */
    static Object login2(Request r) {
        String mobile = mobile(r);
        String captcha = r.required("captcha", "请输入验证码");
        String ticket = r.str("ticket");
        PendingLogin p = null;
        if (ticket != null) {
            p = r.store.pending(ticket);
            if (p == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "登录已过期，请重新登录");
            }
        }
        r.store.verifySms(Store.SMS_LOGIN, mobile, captcha);

        User u = r.store.userByMobile(mobile);
        if (u != null) {
            if (p != null && p.wechatOpenId != null) {
                bindWechat(r, u, p.wechatOpenId);
                r.store.dropPending(p.ticket);
            }
            return loggedIn(r, u);
        }
        // unknown mobile: registration continues with an invitation code (invite)
        if (p == null) {
            p = r.store.newPending(mobile, null);
        } else {
            p.mobile = mobile;
        }
        return result(NEED_INVITATION, "", p.ticket, null);
    }

    /** {invitationCode, ticket} -> LoginResultBean (status 4) for the newly registered user. */
    static Object invite(Request r) {
        String code = r.required("invitationCode", "请输入邀请码");
        String ticket = r.required("ticket", "登录已过期，请重新登录");
        PendingLogin p = r.store.pending(ticket);
        if (p == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录已过期，请重新登录");
        }
        if (p.mobile == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先绑定手机号");
        }
        User inviter = r.store.userByInvitationCode(code);
        if (inviter == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "邀请码不存在");
        }
        User u = r.store.userByMobile(p.mobile);
        if (u == null) {
            if (p.wechatOpenId != null && r.store.userByWechat(p.wechatOpenId) != null) {
                throw new ApiError(ApiError.BAD_REQUEST, "该微信已绑定其他账号");
            }
            u = r.store.createUser(p.mobile, inviter, p.wechatOpenId);
            String tail = p.mobile.substring(p.mobile.length() - 4);
            r.store.addNotice(inviter.id, 1, "新成员加入",
                    "用户" + u.nickName + "（手机尾号" + tail + "）通过您的邀请码完成了注册");
        } else if (p.wechatOpenId != null) {
            bindWechat(r, u, p.wechatOpenId);
        }
        r.store.dropPending(ticket);
        return loggedIn(r, u);
    }

    /**
     * {code} -> LoginResultBean. No WeChat exists here: the auth code stands for the openId. A
     * bound user logs in (4); otherwise a ticket comes back with NEED_PHONE for the bind-phone
     * screen, which then calls login2 with that ticket.
     */
    static Object wechatLogin(Request r) {
        String openId = r.required("code", "缺少微信授权码");
        User u = r.store.userByWechat(openId);
        if (u != null) {
            return loggedIn(r, u);
        }
        return result(NEED_PHONE, "", r.store.newPending(null, openId).ticket, null);
    }

    private static void bindWechat(Request r, User u, String openId) {
        User other = r.store.userByWechat(openId);
        if (other != null && other != u) {
            throw new ApiError(ApiError.BAD_REQUEST, "该微信已绑定其他账号");
        }
        if (u.wechatOpenId != null && !u.wechatOpenId.equals(openId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "该手机号已绑定其他微信");
        }
        u.wechatOpenId = openId;
        u.wechatStatus = 1;
    }

    private static String mobile(Request r) {
        String mobile = r.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        return mobile;
    }

    private static Object loggedIn(Request r, User u) {
        return result(LOGGED_IN, r.store.issueToken(u), "", u.toJson());
    }

    private static Map<String, Object> result(int status, String token, String ticket, Object user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loginStatus", status);
        m.put("token", token);
        m.put("ticket", ticket);
        m.put("user", user);
        return m;
    }
}
