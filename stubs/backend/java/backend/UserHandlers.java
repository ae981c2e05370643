package backend;

import backend.Backend.Request;
import backend.Model.User;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Session-user endpoints the main screen asks for: profile, level, cart badge, unread notices.
 */
final class UserHandlers {

    private UserHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/user/person/reloadUserInfo", r -> r.user().toJson());
        b.route("GET", "api/user/membercenter/getUserNewestInfo", UserHandlers::userLevel);
        b.route("POST", "api/order/cart/getTotalCount", r -> Map.of("totalCount", r.store.cartTotalCount(r.user().id)));
        b.route("GET", "api/user/message/messageInformList", UserHandlers::unreadCounts);
    }

    /** -> UserLevelBean{userId, userType, userLevel}, current values. */
    static Object userLevel(Request r) {
        User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("userType", u.userType);
        m.put("userLevel", u.userLevel);
        return m;
    }

    /** -> NoticenInfoCountBean: unread notices per category (1 system, 2 income, 3 feedback). */
    static Object unreadCounts(Request r) {
        long id = r.user().id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("systemInformNum", r.store.unreadNotices(id, 1));
        m.put("incomeInformNum", r.store.unreadNotices(id, 2));
        m.put("feedBackInformNum", r.store.unreadNotices(id, 3));
        return m;
    }
}
