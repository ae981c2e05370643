package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.CategoryIndexBean;
import com.lanrifen.mvp.model.bean.CategoryIndexMoreBean;
import com.lanrifen.mvp.model.status.ApiResponse;

import java.util.List;

/**
 * Groups the presenter and view interfaces for the classification screen.
 */
public class ClassificationContract {

    public interface CategoryPresenter extends Presenter {

        void loadCategoryIndex();

        void loadCategoryIndexMore(long rightHandSideId);
    }

    /**
     * Only showCategoryIndex gets the ApiResponse envelope; showCategoryIndexMore gets unwrapped
     * data.
     */
    public interface ClassificationView extends BaseView {

        /**
         * Gets the whole response, not only its data.
         */
        void showCategoryIndex(ApiResponse<CategoryIndexBean> response);

        /**
         * Gets the list, not its CategoryIndexMoreBean wrapper; each entry is a second-level
         * category with its third-level children.
         */
        void showCategoryIndexMore(List<CategoryIndexMoreBean.ListBean> list);
    }
}
