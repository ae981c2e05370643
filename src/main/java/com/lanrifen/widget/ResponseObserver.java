package com.lanrifen.widget;

import com.lanrifen.base.ApiObserver;
import com.lanrifen.base.BaseView;

/**
 * The presenters' subscriber: errors are reported to the view, and every failed request ends with
 * onNoData. Without a view errors are dropped.
 */
public abstract class ResponseObserver<T> extends ApiObserver<T> {

    private final BaseView baseView;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(BaseView view) {
        // ApiObserver gets the same view; the no-argument form passes null to both.
        super(view);
        this.baseView = view;
    }

    @Override
    public void onError(Throwable e) {
        // Without a view, even onNoData is skipped.
        if (baseView == null) {
            return;
        }
        // RxJava 2 carries no null, so a reply without data arrives as a NullPointerException:
        // that is no data, not an error to show.
        if (e instanceof NullPointerException) {
            baseView.hideLoading();
        } else {
            super.onError(e);
        }
        // Runs after both branches, so every failure with a view ends in onNoData.
        baseView.onNoData();
    }
}
