/*
 * Checks the totals CartPresenter builds from a cart reply. Each test fakes ApiService with a
 * dynamic proxy whose every method returns one canned Flowable, and makes the IO and main-thread
 * schedulers trampoline, so loadCart has delivered its CartMapBean to RecordingView by the time it
 * returns. goods() and group() assemble the cart JSON, and the tests vary checked and status to
 * see which items count.
 */
package com.lanrifen.mvp.presenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrifen.mvp.contract.order.CartContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.CartBean;
import com.lanrifen.mvp.model.bean.CartLocalBean;
import com.lanrifen.mvp.model.bean.CartMapBean;
import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.status.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart presenter's totals: what counts as checked, the order params and "all checked".
 */
@RunWith(RobolectricTestRunner.class)
public class CartPresenterTest {

    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        // Trampoline runs work on the calling thread; tearDown resets both plugins so later tests
        // get the normal schedulers back.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private CartMapBean load(Flowable<ApiResponse<CartBean>> reply) {
        // The handler ignores which method is called and its arguments, so any request the
        // presenter makes gets the same reply.
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> reply);
        CartPresenter presenter = new CartPresenter(new DataRepository(api, null, null));
        presenter.attachView(view);
        presenter.loadCart();
        // Exactly one showCartMap per load; a failed load shows null, which the last test asserts.
        assertEquals(1, view.cartMaps.size());
        return view.cartMaps.get(0);
    }

    private CartMapBean load(String cartJson) {
        // The TypeToken keeps the generic CartBean type, so Gson builds the data field as a
        // CartBean inside a code-200 response.
        ApiResponse<CartBean> reply = new Gson().fromJson("{\"code\":200,\"data\":" + cartJson + "}",
                new TypeToken<ApiResponse<CartBean>>() { }.getType());
        return load(Flowable.just(reply));
    }

    /**
     * goodsId is skuId * 10, so sku 3 gives goods 30 as asserted below; checked 1 means ticked,
     * and status 0 marks an item that the tests expect to be left out of the totals.
     */
    private static String goods(long skuId, int quantity, int checked, int status) {
        return "{\"skuId\":" + skuId + ",\"goodsId\":" + (skuId * 10) + ",\"quantity\":" + quantity
                + ",\"checked\":" + checked + ",\"status\":" + status + ",\"supplierId\":7}";
    }

    private static String group(boolean hasActivity, String... goods) {
        return "{\"hasActivity\":" + hasActivity + ",\"cartGoodsItemDTOList\":[" + String.join(",", goods) + "]}";
    }

    @Test
    public void onlyCheckedAvailableItemsCount() {
        // Traced: skus 1 (quantity 2) and 3 (quantity 3) are checked and available, giving 2 + 3 =
        // 5. Sku 4 is checked but has status 0, so its 5 is left out. Sku 2 is unchecked, so
        // isAllChecked is false.
        CartMapBean map = load("{\"list\":["
                + group(true, goods(1, 2, 1, 1), goods(2, 1, 0, 1)) + ","
                + group(false, goods(3, 3, 1, 1), goods(4, 5, 1, 0)) + "]}");

        assertEquals(5, map.totalCheckNum);
        assertEquals(Arrays.asList(1L, 3L), map.checkedSkuIdList);
        assertEquals(2, map.paramsList.size());
        assertEquals(30L, map.paramsList.get(1).goodsId);
        assertEquals(3, map.paramsList.get(1).quantity);
        assertFalse(map.isAllChecked);
        List<Integer> types = new ArrayList<>();
        for (CartLocalBean row : map.list) {
            types.add(row.getItemType());
        }
        // Five rows for four goods: one type-1 row first, type 2 for the three available goods,
        // and type 3 last for the status-0 sku 4.
        assertEquals(Arrays.asList(1, 2, 2, 2, 3), types);
        // The first row is not group-checked because sku 2 in the activity group is unchecked.
        assertFalse(map.list.get(0).isGroupChecked);
    }

    @Test
    public void unavailableItemsDoNotClearAllChecked() {
        // Sku 3 is unchecked but has status 0, so it is ignored: the available skus 1 and 2 are
        // both checked, which makes all checked, and the total is 1 + 4 = 5.
        CartMapBean map = load("{\"list\":[" + group(true, goods(1, 1, 1, 1)) + ","
                + group(false, goods(2, 4, 1, 1), goods(3, 1, 0, 0)) + "]}");

        assertTrue(map.isAllChecked);
        assertTrue(map.list.get(0).isGroupChecked);
        assertEquals(5, map.totalCheckNum);
    }

    @Test
    public void emptyCartIsNotAllChecked() {
        // A group with no goods yields no rows and a total of 0, and isAllChecked stays false
        // rather than becoming true because nothing is unchecked.
        CartMapBean map = load("{\"list\":[" + group(false) + "]}");

        assertFalse(map.isAllChecked);
        assertEquals(0, map.totalCheckNum);
        assertTrue(map.list.isEmpty());
    }

    @Test
    public void failedLoadClearsTheCartAndEndsTheLoading() {
        // On an error the presenter still calls showCartMap once, with null, shows the exception's
        // message and calls onNoData once.
        assertNull(load(Flowable.error(new IOException("offline"))));
        assertEquals(Arrays.asList("offline"), view.errors);
        assertEquals(1, view.noData);
    }

    /**
     * Records only what the tests assert on; the other callbacks do nothing.
     */
    private static class RecordingView implements CartContract.CartView {
        final List<CartMapBean> cartMaps = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        int noData;

        @Override
        public void showCartMap(CartMapBean bean) {
            cartMaps.add(bean);
        }

        @Override
        public void showError(String msg) {
            errors.add(msg);
        }

        @Override
        public void onNoData() {
            noData++;
        }

        @Override
        public void showBookKey(BookKeyBean bookKey) {
        }

        @Override
        public void showLocalCart(List<CartLocalBean> list) {
        }

        @Override
        public void refreshCartCount() {
        }

        @Override
        public void clearCartView() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(int code, String msg) {
        }
    }
}
