/*
 * detachView uses clear, not dispose, so the composite still accepts subscriptions if the
 * presenter is attached again. After detach, view stays null until the next attachView.
 */
package com.lanrifen.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the presenter's subscriptions, which detachView disposes.
 */
public class BasePresenter<V extends BaseView> implements Presenter {

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
