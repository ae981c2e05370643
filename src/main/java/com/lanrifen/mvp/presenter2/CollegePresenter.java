/*
 * Fetches the college header and pages of college courses through the DataRepository and passes
 * each result unchanged to the CollegeView. Both requests use the same RxUtils scheduler and data
 * transformers and register their subscriptions with addDisposable. Neither depends on the other,
 * so they may be issued in any order. Each result goes to its own view method, showHead or
 * showCourse.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.CollegeContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.CollegeCourseBean;
import com.lanrifen.mvp.model.bean.CollegeHeadBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

/**
 * 学院
 */

public class CollegePresenter extends BasePresenter<CollegeContract.CollegeView> implements CollegeContract.CollegePresenter {
    private DataRepository model;

    public CollegePresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * No null check is made here; the header bean reaches showHead exactly as the observer
     * receives it.
     */
    public void loadCollegeHead() {
        addDisposable(model.getCollegeHead()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showCollegeHead((CollegeHeadBean) o);
                    }

                    public void showCollegeHead(CollegeHeadBean bean) {
                        view.showHead(bean);
                    }
                })
        );
    }

    /**
     * Unlike the other paged loaders, the caller chooses pageSize. No page-1 versus append
     * distinction is made here: every page, whatever its number, goes to showCourse.
     */
    public void loadCollegeCourses(int page, int pageSize) {
        addDisposable(model.getCollegeCourses(page, pageSize)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showCollegeCourses((CollegeCourseBean) o);
                    }

                    public void showCollegeCourses(CollegeCourseBean bean) {
                        view.showCourse(bean);
                    }
                })
        );
    }
}
