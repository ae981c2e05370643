/*
 * Declares the cart presenter and view. The presenter takes param objects for count and check
 * changes, a list of Long SKU ids to remove, a CreateBookKeyParam for createBookKey, and two loads
 * that take no arguments. The view takes a BookKeyBean, a CartMapBean or a list of CartLocalBean,
 * and has two callbacks with no arguments, refreshCartCount and clearCartView.
 */
package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.CartLocalBean;
import com.lanrifen.mvp.model.bean.CartMapBean;
import com.lanrifen.mvp.model.bean.param.ChangeCartNumsParam;
import com.lanrifen.mvp.model.bean.param.ChangeCheckParam;
import com.lanrifen.mvp.model.bean.param.CreateBookKeyParam;

import java.util.List;

public class CartContract {

    public interface CartPresenter extends Presenter {

        void loadCart();

        void changeCartNums(ChangeCartNumsParam param);

        void changeCheck(ChangeCheckParam param);

        void removeSkus(List<Long> skuList);

        void createBookKey(CreateBookKeyParam param);

        void loadRecommendProducts();
    }

    public interface CartView extends BaseView {

        void showBookKey(BookKeyBean bookKey);

        void showCartMap(CartMapBean bean);

        void showLocalCart(List<CartLocalBean> list);

        void refreshCartCount();

        void clearCartView();
    }
}
