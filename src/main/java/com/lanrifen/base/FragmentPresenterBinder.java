package com.lanrifen.base;

/**
 * Hands an injected presenter to its fragment.
 */
public final class FragmentPresenterBinder {

    /**
     * Call from initViews; onViewsReady attaches the presenter right afterwards.
     */
    public static <P extends BasePresenter> void bindPresenter(BaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
    }
}
