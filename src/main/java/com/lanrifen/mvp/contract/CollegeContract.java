/*
 * Groups a presenter that adds nothing to Presenter with a view that takes two separate beans:
 * CollegeHeadBean through showHead and CollegeCourseBean through showCourse.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.CollegeCourseBean;
import com.lanrifen.mvp.model.bean.CollegeHeadBean;

public class CollegeContract {

    public interface CollegePresenter extends Presenter {

    }

    public interface CollegeView extends BaseView {

        void showHead(CollegeHeadBean bean);

        void showCourse(CollegeCourseBean bean);
    }
}
