package com.lanrifen.base;

/**
 * Hands an injected presenter to its screen.
 */
public final class ActivityPresenterBinder {

    /**
     * Call from initPresenterData, before BaseActivity attaches the presenter.
     */
    public static <P extends BasePresenter> void bindPresenter(BaseActivity<P> activity, P presenter) {
        activity.presenter = presenter;
    }
}
