package com.lanrifen.mvp.ui.member;

import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.repo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.ui.LoginScreens;
import com.lanrifen.mvp.ui.ShopScreens;
import com.lanrifen.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Model.User;

/**
 * What the member-centre job tests need besides tapping: the seeded team (the inviter, a member
 * and a fan they invited, and a fan the fan invited) and orders those friends make, through the
 * data layer as the buyer would, paid and moved on only by the test's own gateway and merchant
 * calls to the replacement.
 */
public final class MemberScreens {

    /** The seeded inviter, a member (level 1) with an ICBC card ending 8909. */
    public static final String INVITER = "13800000001";
    /** A member the inviter invited: WeChat id member_wx, pay password 135790, no district. */
    public static final String MEMBER = "13711110002";
    /** A fan the inviter invited: no WeChat id. */
    public static final String FAN = "13711110003";
    /** A fan the fan invited. */
    public static final String FAN_OF_FAN = "13711110004";

    private MemberScreens() {
    }

    /**
     * The buyer orders one SKU (signing in as the buyer, who stays signed in). Paid: the
     * gateway's notice comes; received: the merchant ships and the buyer confirms receipt.
     * Returns the trade id.
     */
    public static String order(Backend backend, String buyer, long goodsId, long skuId, boolean paid, boolean received) {
        // Signs the buyer in and books the SKU first, so every repository call below acts as that
        // buyer.
        String bookKey = bookKey(backend, buyer, goodsId, skuId);
        DataRepository repo = repo();
        // The trade id is both the return value and the key the pay and ship calls below use.
        String tradeId = repo.createOrder(json("{\"bookKey\":\"" + bookKey + "\"}")).blockingFirst().data.shopTradeId;
        if (paid) {
            LookCreateOrderBean look = ShopScreens.payable(tradeId);
            repo.execPay(json("{\"payTradeId\":\"" + look.payTradeId + "\",\"token\":\"" + look.payToken
                    + "\",\"channelCode\":\"ALIPAY_APP\"}")).blockingFirst();
            // The order counts as paid only once the test itself sends the gateway's notice for
            // this pay trade.
            backend.store().shop().payNotify(look.payTradeId);
        }
        if (received) {
            // Shipping has to come before the buyer confirms receipt. The tracking number "SF" +
            // trade id differs for each order.
            backend.store().shop().ship(tradeId, "SF", "SF" + tradeId);
            // The buyer confirms receipt of this trade. Run with paid false, this confirms an
            // unpaid order.
            repo.saveProfession(json("{\"shopTradeId\":\"" + tradeId + "\"}")).blockingFirst();
        }
        return tradeId;
    }

    /** Signs the buyer in, gives them an address if they have none, and books one of the SKU. */
    public static String bookKey(Backend backend, String buyer, long goodsId, long skuId) {
        long buyerId = signIn(backend, buyer);
        DataRepository repo = repo();
        // Only a buyer with no address gets one, so calling this once per order adds at most one
        // address.
        if (backend.store().shop().addresses(buyerId).isEmpty()) {
            repo.editAddress(json("{\"receiverName\":\"收货人\",\"mobilePhone\":\"" + buyer + "\",\"provinceName\":\"浙江省\","
                    + "\"cityName\":\"杭州市\",\"districtName\":\"西湖区\",\"detail\":\"文三路1号\",\"isDefault\":1}")).blockingFirst();
        }
        // Always books a quantity of 1 from a goods page, never from a cart.
        return repo.createBookKey(json("{\"from\":\"GOODS\",\"items\":[{\"goodsId\":" + goodsId + ",\"skuId\":" + skuId
                + ",\"quantity\":1}]}")).blockingFirst().getData().bookKey;
    }

    /** Signs a seeded user in as a finished login leaves it (token and user saved); returns the id. */
    public static long signIn(Backend backend, String mobile) {
        User user = backend.store().userByMobile(mobile);
        String token = backend.store().issueToken(user);
        Gson gson = new Gson();
        // Goes through JSON so the bean is filled the way a login reply would fill it. Login
        // status 4 is what a finished login returns.
        LoginResultBean result = gson.fromJson(gson.toJson(Map.of("loginStatus", 4, "token", token, "user", user.toJson())),
                LoginResultBean.class);
        // Both the saved user and the token are written, as a finished login leaves them.
        SharedPrefs.saveUser(result);
        UserManager.getInstance().saveToken(token);
        return user.id;
    }

    /** The texts of a list's rows as laid out. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows currently laid out are children, so rows scrolled out of view are not read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.addAll(LoginScreens.texts(row));
        }
        return out;
    }
}
