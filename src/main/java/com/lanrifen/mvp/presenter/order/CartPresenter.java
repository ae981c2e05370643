/*
 * Drives the shopping cart screen. It loads the cart and flattens it into a typed row list,
 * changes quantities and check state, removes SKUs, requests a book key, and loads recommended
 * products. The changing calls keep no local state: after a successful response each one only
 * calls refreshCartCount on the view. buildCartMap does the main work. In one pass over the
 * server's groups it builds the rows and collects the checked items' SKU ids, their total quantity
 * and their BookKeyParam entries. Every request body is JSON, built either by Gson from a param
 * object or by org.json from a map.
 */
package com.lanrifen.mvp.presenter.order;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.CartContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.CartBean;
import com.lanrifen.mvp.model.bean.CartChangeNumBean;
import com.lanrifen.mvp.model.bean.CartLocalBean;
import com.lanrifen.mvp.model.bean.CartMapBean;
import com.lanrifen.mvp.model.bean.CartRecommendProduct;
import com.lanrifen.mvp.model.bean.param.ChangeCartNumsParam;
import com.lanrifen.mvp.model.bean.param.ChangeCheckParam;
import com.lanrifen.mvp.model.bean.param.CreateBookKeyParam;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CartPresenter extends BasePresenter<CartContract.CartView> implements CartContract.CartPresenter {

    private DataRepository model;

    public CartPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadCart() {
        // Unlike the dataTransformer calls elsewhere, this uses resultTransformer, which yields an
        // Optional. The map step unwraps it and builds the display model. As with any RxJava map,
        // an exception thrown while unwrapping or building reaches onError instead of onNext.
        addDisposable(model.getCart()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<CartBean>resultTransformer())
                .map(new Function<Optional<CartBean>, CartMapBean>() {
                    @Override
                    public CartMapBean apply(Optional<CartBean> cartBeanOptional) throws Exception {
                        CartBean cartBean = cartBeanOptional.get();
                        return buildCartMap(cartBean);
                    }
                })
                .subscribeWith(new ResponseObserver<CartMapBean>(view) {
                    @Override
                    public void onNext(CartMapBean cartMapBean) {
                        view.showCartMap(cartMapBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling the view receives null instead of a map, so
                        // showCartMap has to treat null as "no cart data".
                        view.showCartMap(null);
                    }

                }));
    }

    /**
     * Flattens the grouped cart into one list of CartLocalBean rows whose item type selects a
     * layout. Type 1 is an activity header, type 2 a goods row that takes part in checking, and
     * type 3 a goods row whose status isn't 1, which is left out of checking and totals. Group
     * entries whose goods list is null or empty add nothing.
     */
    private CartMapBean buildCartMap(CartBean cartBean) {
        // set once any non-empty group has been added; an empty cart is never "all checked"
        boolean hasItems = false;
        CartMapBean cartMapBean = new CartMapBean();
        cartMapBean.list = new ArrayList<>();
        // Copied only when present; otherwise cartSumDTO keeps whatever default CartMapBean gives
        // it.
        if (cartBean.cartSumDTO != null) {
            cartMapBean.cartSumDTO = cartBean.cartSumDTO;
        }
        // With no group list at all, an empty row list is returned and isAllChecked is never
        // assigned.
        if (cartBean.list == null) {
            return cartMapBean;
        }
        // Starts true and is only ever cleared. An unchecked row in either kind of group clears
        // it, and the hasItems test at the end decides whether it is used at all.
        boolean isAllSelected = true;
        for (int i = 0; i < cartBean.list.size(); i++) {
            // Activity group: one header row of type 1 carrying the activity's type, name and
            // description, followed by one type 2 row per goods item. Here every item becomes type
            // 2 whatever its status, and none gets a first-row flag because the header precedes
            // it.
            if (cartBean.list.get(i).hasActivity && cartBean.list.get(i).cartGoodsItemDTOList != null && cartBean.list.get(i).cartGoodsItemDTOList.size() > 0) {
                CartLocalBean groupBean = new CartLocalBean();
                groupBean.setItemType(1);
                groupBean.activityType = cartBean.list.get(i).activityType;
                groupBean.activityName = cartBean.list.get(i).activityName;
                groupBean.activityDescription = cartBean.list.get(i).activityDescription;
                cartMapBean.list.add(groupBean);
                // selectCurr is this group's own all-checked flag and is written to the header
                // after the loop. For example, items checked 1, 0, 1 give the header false and
                // also clear isAllSelected.
                boolean selectCurr = true;
                for (int j = 0; j < cartBean.list.get(i).cartGoodsItemDTOList.size(); j++) {
                    CartLocalBean cartLocalBean = new CartLocalBean();
                    cartLocalBean.setItemType(2);
                    if (j == cartBean.list.get(i).cartGoodsItemDTOList.size() - 1) {
                        cartLocalBean.isLastItem = true;
                    }
                    CartBean.ActivityBean.Goods goods = cartBean.list.get(i).cartGoodsItemDTOList.get(j);
                    cartLocalBean.activityName = goods.activityName;
                    cartLocalBean.activityDescription = goods.activityDescription;
                    cartLocalBean.activityType = goods.activityType;
                    cartLocalBean.title = goods.title;
                    cartLocalBean.skuDesc = goods.skuDesc;
                    cartLocalBean.price = goods.price;
                    cartLocalBean.quantity = goods.quantity;
                    cartLocalBean.skuQuantity = goods.skuQuantity;
                    // The server sends checked as a number. Only 1 counts as checked; 0 or any
                    // other value leaves the row unchecked.
                    cartLocalBean.isChecked = goods.checked == 1 ? true : false;
                    cartLocalBean.skuId = goods.skuId;
                    cartLocalBean.goodsId = goods.goodsId;
                    cartLocalBean.supplierId = goods.supplierId;
                    cartLocalBean.goodsType = goods.goodsType;
                    cartLocalBean.mainUrl = goods.mainUrl;
                    cartLocalBean.picUrl = goods.picUrl;
                    cartMapBean.list.add(cartLocalBean);
                    if (!cartLocalBean.isChecked) {
                        selectCurr = false;
                    }
                    if (cartLocalBean.isChecked) {
                        // Totals add quantities, not rows. Two checked rows with quantities 2 and
                        // 3 give totalCheckNum 5, two SKU ids and two BookKeyParam entries.
                        cartMapBean.totalCheckNum += cartLocalBean.quantity;
                        cartMapBean.checkedSkuIdList.add(cartLocalBean.skuId);
                        CreateBookKeyParam.BookKeyParam bookKeyParam = new CreateBookKeyParam.BookKeyParam();
                        bookKeyParam.goodsId = cartLocalBean.goodsId;
                        bookKeyParam.skuId = cartLocalBean.skuId;
                        bookKeyParam.quantity = cartLocalBean.quantity;
                        bookKeyParam.supplierId = cartLocalBean.supplierId;
                        bookKeyParam.goodsType = cartLocalBean.goodsType;
                        cartMapBean.paramsList.add(bookKeyParam);
                    }
                }
                groupBean.isGroupChecked = selectCurr;
                if (!selectCurr) {
                    isAllSelected = false;
                }
                hasItems = true;
            } else if (!cartBean.list.get(i).hasActivity && cartBean.list.get(i).cartGoodsItemDTOList != null && cartBean.list.get(i).cartGoodsItemDTOList.size() > 0) {

                for (int j = 0; j < cartBean.list.get(i).cartGoodsItemDTOList.size(); j++) {
                    CartLocalBean productCartItem = new CartLocalBean();
                    CartBean.ActivityBean.Goods goods = cartBean.list.get(i).cartGoodsItemDTOList.get(j);
                    productCartItem.activityType = goods.activityType;
                    productCartItem.title = goods.title;
                    productCartItem.skuDesc = goods.skuDesc;
                    productCartItem.price = goods.price;
                    productCartItem.quantity = goods.quantity;
                    productCartItem.skuQuantity = goods.skuQuantity;
                    productCartItem.skuId = goods.skuId;
                    productCartItem.goodsId = goods.goodsId;
                    productCartItem.supplierId = goods.supplierId;
                    productCartItem.goodsType = goods.goodsType;
                    productCartItem.status = goods.status;
                    productCartItem.mainUrl = goods.mainUrl;
                    productCartItem.picUrl = goods.picUrl;
                    productCartItem.activityName = goods.activityName;
                    productCartItem.activityDescription = goods.activityDescription;

                    // Only status 1 items affect the check state. A checked one adds to the totals
                    // and params and an unchecked one clears isAllSelected, while other statuses
                    // touch neither. A cart holding only such items therefore ends with
                    // isAllChecked true.
                    if (goods.status == 1) {
                        productCartItem.setItemType(2);
                        if (j == 0) {
                            productCartItem.isFirstItem = true;
                        }
                        if (j == cartBean.list.get(i).cartGoodsItemDTOList.size() - 1) {
                            productCartItem.isLastItem = true;
                        }
                        productCartItem.isChecked = goods.checked == 1 ? true : false;
                        if (!productCartItem.isChecked) {
                            isAllSelected = false;
                        }
                        if (productCartItem.isChecked) {
                            cartMapBean.totalCheckNum += productCartItem.quantity;
                            cartMapBean.checkedSkuIdList.add(productCartItem.skuId);
                            CreateBookKeyParam.BookKeyParam bookKeyParam = new CreateBookKeyParam.BookKeyParam();
                            bookKeyParam.goodsId = productCartItem.goodsId;
                            bookKeyParam.skuId = productCartItem.skuId;
                            bookKeyParam.quantity = productCartItem.quantity;
                            bookKeyParam.supplierId = productCartItem.supplierId;
                            bookKeyParam.goodsType = productCartItem.goodsType;
                            cartMapBean.paramsList.add(bookKeyParam);
                        }
                    } else {
                        productCartItem.setItemType(3);
                        // First and last flags follow the item's position in the whole group list,
                        // not its type. If the last item is type 3, that row gets isLastItem and
                        // the type 2 row before it does not.
                        if (j == 0) {
                            productCartItem.isFirstItem = true;
                        }
                        if (j == cartBean.list.get(i).cartGoodsItemDTOList.size() - 1) {
                            productCartItem.isLastItem = true;
                        }
                    }
                    cartMapBean.list.add(productCartItem);
                    // Set for each row instead of once per group; the result is the same because
                    // this loop only runs on a non-empty list.
                    hasItems = true;
                }
            }
        }


        if (hasItems) {
            cartMapBean.isAllChecked = isAllSelected;
        } else {
            cartMapBean.isAllChecked = false;
        }

        return cartMapBean;
    }

    @Override
    public void changeCartNums(ChangeCartNumsParam param) {
        // Gson serializes the param object as the body, so that class's field names become the
        // request's JSON keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        addDisposable(model.changeCartNum(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<CartChangeNumBean>dataTransformer())
                .subscribeWith(new ResponseObserver<CartChangeNumBean>(view) {
                    @Override
                    public void onNext(CartChangeNumBean response) {
                        // A non-empty errorMsg is shown as a toast but still handled as success:
                        // refreshCartCount is called either way.
                        if (!TextUtils.isEmpty(response.errorMsg)) {
                            ToastUtils.show2(response.errorMsg);
                        }
                        view.refreshCartCount();
                    }

                }));
    }

    @Override
    public void changeCheck(ChangeCheckParam param) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        // Sends the check change through model.updateProfile with only schedulers composed. With
        // no transformer to unwrap it, onNext gets the raw emission, which is ignored.
        addDisposable(model.updateProfile(body)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object response) {
                        view.refreshCartCount();
                    }
                }));
    }

    @Override
    public void removeSkus(List<Long> skuList) {
        // The ids go under a single "skuList" key; org.json turns the List into an array, giving a
        // body such as {"skuList":[101,102]}.
        Map<String, Object> map = new HashMap<>();
        map.put("skuList", skuList);
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        addDisposable(model.deleteCartItems(body)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object response) {
                        view.refreshCartCount();
                    }

                }));
    }

    @Override
    public void createBookKey(CreateBookKeyParam param) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        // The returned BookKeyBean goes straight to showBookKey. A failure gets only
        // ResponseObserver's own handling.
        addDisposable(model.createBookKey(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<BookKeyBean>dataTransformer())
                .subscribeWith(new ResponseObserver<BookKeyBean>(view) {
                    @Override
                    public void onNext(BookKeyBean response) {
                        view.showBookKey(response);
                    }

                }));
    }

    @Override
    public void loadRecommendProducts() {
        // Recommendations are turned into the same CartLocalBean row type the cart uses, so they
        // reach the view through showLocalCart. On failure clearCartView runs after the base
        // handling.
        addDisposable(model.getCartRecommend()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<CartRecommendProduct>dataTransformer())
                .map(new Function<CartRecommendProduct, List<CartLocalBean>>() {
                    @Override
                    public List<CartLocalBean> apply(CartRecommendProduct products) throws Exception {
                        return buildRecommendList(products);
                    }
                })
                .subscribeWith(new ResponseObserver<List<CartLocalBean>>(view) {
                    @Override
                    public void onNext(List<CartLocalBean> cartLocalBeen) {
                        view.showLocalCart(cartLocalBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.clearCartView();
                    }

                }));
    }

    /**
     * Each recommended product becomes one type 5 row carrying its ids, title, image, description,
     * prices, sales count, deduction and sale status. A null list gives an empty list, not an
     * error.
     */
    private List<CartLocalBean> buildRecommendList(CartRecommendProduct recommendProduct) {
        List<CartLocalBean> list = new ArrayList<>();
        if (recommendProduct.list == null) {
            return list;
        }
        for (CartRecommendProduct.ListBean bean : recommendProduct.list) {
            CartLocalBean cartLocalBean = new CartLocalBean();
            cartLocalBean.setItemType(5);
            cartLocalBean.goodsId = bean.goodsId;
            cartLocalBean.skuId = bean.skuId;
            cartLocalBean.title = bean.title;
            cartLocalBean.mainUrl = bean.mainUrl;
            cartLocalBean.goodsDesc = bean.goodsDesc;
            cartLocalBean.retailPrice = bean.retailPrice;
            cartLocalBean.lineThroughPrice = bean.lineThroughPrice;
            cartLocalBean.saleNum = bean.saleNum;
            cartLocalBean.deductMoney = bean.deductMoney;
            cartLocalBean.saleStatus = bean.saleStatus;
            list.add(cartLocalBean);
        }
        return list;
    }
}
