package backend;

import backend.Backend.Request;
import backend.Model.Address;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The session user's receiving addresses.
 */
final class AddressHandlers {

    private AddressHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/setting/addressList", AddressHandlers::list);
        b.route("POST", "api/user/setting/addAddress", AddressHandlers::save);
        b.route("POST", "api/user/setting/delAddress", AddressHandlers::delete);
    }

    static Map<String, Object> json(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("receiverName", a.receiverName);
        m.put("mobilePhone", a.mobilePhone);
        m.put("provinceName", Model.nz(a.provinceName));
        m.put("provinceCode", Model.nz(a.provinceCode));
        m.put("cityName", Model.nz(a.cityName));
        m.put("cityCode", Model.nz(a.cityCode));
        m.put("districtName", Model.nz(a.districtName));
        m.put("districtCode", Model.nz(a.districtCode));
        m.put("detail", a.detail);
        m.put("postCode", Model.nz(a.postCode));
        m.put("isDefault", a.isDefault);
        return m;
    }

    /** -> {list}: the default first; list is null when there is none (the app's empty view). */
    static Object list(Request r) {
        List<Object> list = new ArrayList<>();
        for (Address a : ShopHandlers.shop(r).addresses(r.user().id)) {
            list.add(json(a));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list.isEmpty() ? null : list);
        return m;
    }

    /**
     * {id?, receiverName, mobilePhone, province/city/district Name and Code, isDefault, postCode,
     * detail} -> the saved address. With an id the user's address is changed, else one is added;
     * isDefault 1 (or being the first) makes it the only default.
     */
    static Object save(Request r) {
        Address in = new Address();
        in.receiverName = r.required("receiverName", "请输入收货人姓名");
        in.mobilePhone = r.required("mobilePhone", "请输入手机号");
        if (!in.mobilePhone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        in.provinceName = r.required("provinceName", "请选择所在地区");
        in.cityName = r.required("cityName", "请选择所在地区");
        in.districtName = r.required("districtName", "请选择所在地区");
        in.provinceCode = r.str("provinceCode");
        in.cityCode = r.str("cityCode");
        in.districtCode = r.str("districtCode");
        in.detail = r.required("detail", "请输入详细地址");
        if (in.detail.length() < 5) {
            throw new ApiError(ApiError.BAD_REQUEST, "详细地址至少5个字");
        }
        in.postCode = r.str("postCode");
        long isDefault = r.num("isDefault", 0);
        if (isDefault != 0 && isDefault != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "isDefault必须是0或1");
        }
        in.isDefault = (int) isDefault;
        return json(ShopHandlers.shop(r).saveAddress(r.user().id, in, r.num("id", 0)));
    }

    /** {addressId} -> {}: deletes the user's address; another one becomes the default. */
    static Object delete(Request r) {
        r.required("addressId", "缺少参数addressId");
        ShopHandlers.shop(r).deleteAddress(r.user().id, r.num("addressId", 0));
        return Map.of();
    }
}
