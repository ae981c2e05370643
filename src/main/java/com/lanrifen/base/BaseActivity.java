package com.lanrifen.base;

/**
 * A screen with a presenter: initPresenterData injects it, then it is attached to this screen,
 * before initBeforeViews runs.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SimpleActivity {

    protected P presenter;

    protected abstract void initPresenterData();

    @Override
    @SuppressWarnings("unchecked")
    void onViewsBound() {
        // initPresenterData must set presenter; a null presenter is simply not attached.
        initPresenterData();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, so results stop reaching the view before it is unbound.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
