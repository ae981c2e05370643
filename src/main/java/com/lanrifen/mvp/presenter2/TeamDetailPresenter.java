/*
 * Fetches team details from the DataRepository in two ways: for a given team id, or through
 * getMyTeamDetail with no argument. Both results decode to TeamDetailBean but go to different view
 * methods, showDetail and showDetailPage. Each subscription is registered with addDisposable, and
 * failures are left to ResponseObserver.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.TeamDetailContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.TeamDetailBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

/**
 * 团队详情
 */

public class TeamDetailPresenter extends BasePresenter<TeamDetailContract.TeamDetailView> implements TeamDetailContract.TeamDetailPresenter {
    private DataRepository model;

    public TeamDetailPresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * teamId is passed straight to getTeamDetail, and the bean reaches showDetail without a null
     * check.
     */
    public void loadTeamDetail(long teamId) {
        addDisposable(model.getTeamDetail(teamId)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showTeamDetail((TeamDetailBean) o);
                    }

                    public void showTeamDetail(TeamDetailBean bean) {
                        view.showDetail(bean);
                    }
                })
        );
    }

    /**
     * Takes no id. It uses the same bean type as loadTeamDetail but calls showDetailPage instead
     * of showDetail.
     */
    public void loadTeamSummary() {
        addDisposable(model.getMyTeamDetail()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showTeamSummary((TeamDetailBean) o);
                    }

                    public void showTeamSummary(TeamDetailBean bean) {
                        view.showDetailPage(bean);
                    }
                })
        );
    }
}
