/*
 * Groups an empty presenter interface with a view whose two callbacks, showDetail and
 * showDetailPage, each take one TeamDetailBean.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.TeamDetailBean;

public class TeamDetailContract {

    public interface TeamDetailPresenter extends Presenter {

    }

    public interface TeamDetailView extends BaseView {

        void showDetail(TeamDetailBean item);

        void showDetailPage(TeamDetailBean item);
    }
}
