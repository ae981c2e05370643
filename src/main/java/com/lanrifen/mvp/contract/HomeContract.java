package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.VersionBean;

/**
 * Groups the presenter and view interfaces for the main screen.
 */
public class HomeContract {

    /**
     * Declares no requests, so callers have only what Presenter itself offers.
     */
    public interface HomeContractPresenter extends Presenter {

    }

    /**
     * Every callback except showVersion and showBanner takes no argument, so the view decides what
     * to show from its own state.
     */
    public interface HomeView extends BaseView {

        void showVersion(VersionBean version);

        /**
         * Shows a banner as a pop-up: the splash banner, or one posted as a BannerEvent.
         */
        void showBanner(BannerBean banner);

        void showLoginInvalid();

        void showAccountChanged();

        void showUserLevel();
    }
}
