/*
 * Groups an empty presenter interface with a view that takes one MemberCenterBean through
 * showMemberCenter and lists of ProductBean through showProducts and appendProducts, so products
 * arrive apart from the center bean.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.MemberCenterBean;
import com.lanrifen.mvp.model.bean.ProductBean;

import java.util.List;

public class MemberCenterContract {

    public interface MemberCenterPresenter extends Presenter {

    }

    public interface MemberCenterView extends BaseView {

        void showMemberCenter(MemberCenterBean centerBean);

        void showProducts(List<ProductBean> products);

        void appendProducts(List<ProductBean> products);
    }
}
