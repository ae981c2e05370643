package backend;

import backend.Backend.Request;
import backend.Model.CouponTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Receiving a coupon, from any page that offers coupon templates.
 */
final class CouponHandlers {

    private CouponHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/coupon/addGoodsCoupon", CouponHandlers::receive);
    }

    /**
     * {templateId} -> {leftTimes}: issues one coupon to the session user while their quota and
     * the template's stock last, and answers how many more they may receive.
     */
    static Object receive(Request r) {
        r.required("templateId", "缺少参数templateId");
        long id = r.num("templateId", 0);
        r.store.receiveCoupon(r.user().id, id);
        return Map.of("leftTimes", r.store.couponLeftTimes(r.user().id, r.store.couponTemplate(id)));
    }

    /** A coupon template as the app's coupon beans read it (couponAmount: a string of fen). */
    static Map<String, Object> templateJson(CouponTemplate t, boolean canReceive) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponTemplateId", t.id);
        m.put("couponName", t.name);
        m.put("couponType", t.couponType);
        m.put("couponAmount", String.valueOf(t.amount));
        m.put("description", Model.nz(t.description));
        m.put("useCondition", t.minConsume > 0 ? 1 : 0);
        m.put("useDesc", t.minConsume > 0 ? "满" + yuan(t.minConsume) + "元可用" : "无门槛");
        m.put("useDate", "领取后" + t.validDays + "天内有效");
        m.put("canReceiveCoupon", canReceive);
        return m;
    }

    private static String yuan(long fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%d.%02d", fen / 100, fen % 100);
    }
}
