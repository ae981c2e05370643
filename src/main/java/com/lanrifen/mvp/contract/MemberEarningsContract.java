/*
 * Groups an empty presenter interface with a view whose two callbacks, showItems and appendItems,
 * both take lists of the nested MemberEarningsBean.Earnings type.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.MemberEarningsBean;

import java.util.List;

public class MemberEarningsContract {

    public interface MemberEarningsPresenter extends Presenter {

    }

    public interface MemberEarningsView extends BaseView {

        void showItems(List<MemberEarningsBean.Earnings> items);

        void appendItems(List<MemberEarningsBean.Earnings> items);
    }
}
