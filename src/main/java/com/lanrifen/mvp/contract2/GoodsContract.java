/*
 * Declares, as an interface whose nested interfaces are implicitly public and static, an empty
 * goods presenter and a view with six callbacks. Each callback takes one bean: a book key, an add
 * result, a product detail, a coupon list, a residue coupon or a total count.
 */
package com.lanrifen.mvp.contract2;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.AddGoodsBean;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.DiscountCouponListBean;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.model.bean.TotalCountBean;

public interface GoodsContract {
    interface GoodsContractPresenter extends Presenter {
    }

    interface GoodsContractView extends BaseView {
        void showBookKey(BookKeyBean bookKey);

        void showAddResult(AddGoodsBean result);

        void showProductDetail(ProductDetailBean detail);

        void showCouponList(DiscountCouponListBean couponObj);

        void showResidueCoupon(ResidueCouponBean coupon);

        void showTotalCount(TotalCountBean count);
    }
}
