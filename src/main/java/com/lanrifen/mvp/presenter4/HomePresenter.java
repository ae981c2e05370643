/*
 * Feeds the home view from two kinds of stream. One kind is one-shot DataRepository requests for a
 * version check and two banner types. The other is long-lived RxBus subscriptions that forward
 * Banner, AccountChanged, LoginInvalid and UserLevelChanged events to view callbacks. Every stream
 * is registered with addDisposable and reads the inherited view field when results arrive. A
 * failed version check falls through to loadSplashBanner, and each event subscription starts a
 * fresh subscription from its onError. The RxPermissions request runs separately and yields one
 * Permission result per requested permission.
 */
package com.lanrifen.mvp.presenter4;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.HomeContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.BannerEvent;
import com.lanrifen.mvp.model.event.LoginInvalidEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.VersionBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.ResponseObserver;

import io.reactivex.functions.Consumer;

/**
 * Each call of a method here starts a new subscription, and none of the methods disposes an
 * earlier one.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomeContractPresenter {

    /**
     * Source of the checkVersion and getBanners streams; set only in the constructor.
     */
    private DataRepository model;

    public HomePresenter(DataRepository dataRepository) {
        this.model = dataRepository;
    }

    /**
     * Passes value.getData() to view.showVersion for every response without checking its code,
     * unlike both banner loads, which act only on code 200.
     */
    public void checkVersion(String version) {
        addDisposable(
                model.checkVersion(version)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver<ApiResponse<VersionBean>>(view) {

                            @Override
                            public void onNext(ApiResponse<VersionBean> value) {
                                handleVersion(value);
                            }

                            public void handleVersion(ApiResponse<VersionBean> value) {
                                view.showVersion(value.getData());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            // Does not call super.onError, so ResponseObserver's own error
                            // handling is skipped and the failure starts loadSplashBanner instead.
                            // Within this class this is the only call of loadSplashBanner.
                            @Override
                            public void onError(Throwable e) {
                                loadSplashBanner();
                            }
                        }));
    }

    /**
     * requestEach emits one Permission per requested permission, so handlePermission runs once for
     * READ_PHONE_STATE and once for WRITE_EXTERNAL_STORAGE.
     */
    public void requestPermissions(RxPermissions rxPermissions) {
        addDisposable(
                rxPermissions
                        .requestEach(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission value) throws Exception {
                                handlePermission(value);
                            }

                            public void handlePermission(Permission permission) throws Exception {
                                // granted is tested first, so the rationale flag only separates
                                // the two denied cases.
                                if (permission.granted) {
                                    // Permission granted

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again

                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings

                                }
                            }
                        }));
    }

    /**
     * Fetches type 1 banners and stores them through SharedPrefs instead of showing them, so no
     * view callback runs here. Errors are left to ResponseObserver's default onError.
     */
    public void loadBanner() {
        addDisposable(
                model.getBanners(1)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver<ApiResponse<BannerBean>>(view) {

                            @Override
                            public void onNext(ApiResponse<BannerBean> value) {
                                handleBanner(value);
                            }

                            public void handleBanner(ApiResponse<BannerBean> value) {
                                // Any code other than 200 leaves the saved banner as it was.
                                if (value.getCode() == 200) {
                                    SharedPrefs.getInstance().saveBanner(value.getData());
                                }
                            }
                        }));
    }

    /**
     * Type 2 banners are shown directly, through showBanner, as the splash banner.
     */
    public void loadSplashBanner() {
        addDisposable(
                model.getBanners(2)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver<ApiResponse<BannerBean>>(view) {

                            @Override
                            public void onNext(ApiResponse<BannerBean> value) {
                                handleBanner(value);
                            }

                            public void handleBanner(ApiResponse<BannerBean> value) {
                                // Responses with a code other than 200 are dropped with no view
                                // call.
                                if (value.getCode() == 200) {
                                    view.showBanner(value.getData());
                                }
                            }

                            // Empty and without super.onError, so a failed splash request ends
                            // silently. Since a failed checkVersion leads here, failing both
                            // requests produces neither showVersion nor showBanner.
                            @Override
                            public void onError(Throwable e) {
                            }
                        }));
    }

    /**
     * Subscribes to BannerEvent on RxBus and passes each event's banner to view.showBanner, the
     * same callback the splash load uses. The ResponseObserver is built without a view argument.
     */
    public void loadMemberInfo() {
        addDisposable(
                RxBus.getDefault().toObservable(BannerEvent.class)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver() {

                            @Override
                            public void onNext(Object value) {
                                // The raw ResponseObserver receives Object, so the value is cast,
                                // and the cast relies on toObservable(BannerEvent.class)
                                // delivering only BannerEvent values.
                                handleEvent((BannerEvent) value);
                            }

                            public void handleEvent(BannerEvent event) {
                                view.showBanner(event.getBanner());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An Rx stream that has errored delivers nothing more, so calling
                                // the method again is what keeps BannerEvent observed. Each such
                                // retry registers another disposable.
                                loadMemberInfo();
                            }
                        }));
    }

    /**
     * Subscribes to AccountChangedEvent, and the handler ignores the event's contents and just
     * calls view.showAccountChanged. loadShopInfo and loadCartCount also call this method from
     * their onError.
     */
    public void loadUserInfo() {
        addDisposable(
                RxBus.getDefault().toObservable(AccountChangedEvent.class)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver() {

                            @Override
                            public void onNext(Object value) {
                                handleEvent((AccountChangedEvent) value);
                            }

                            public void handleEvent(AccountChangedEvent event) {
                                view.showAccountChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same resubscription as in loadMemberInfo, renewing the
                                // AccountChangedEvent subscription.
                                loadUserInfo();
                            }
                        }));
    }

    /**
     * Forwards each LoginInvalidEvent from RxBus to view.showLoginInvalid without reading the
     * event.
     */
    public void loadShopInfo() {
        addDisposable(
                RxBus.getDefault().toObservable(LoginInvalidEvent.class)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver() {

                            @Override
                            public void onNext(Object value) {
                                handleEvent((LoginInvalidEvent) value);
                            }

                            public void handleEvent(LoginInvalidEvent event) {
                                view.showLoginInvalid();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On error this subscribes to AccountChangedEvent through
                                // loadUserInfo, not to LoginInvalidEvent again.
                                loadUserInfo();
                            }
                        }));
    }

    /**
     * Forwards each UserLevelChangedEvent to view.showUserLevel without reading the event.
     */
    public void loadCartCount() {
        addDisposable(
                RxBus.getDefault().toObservable(UserLevelChangedEvent.class)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver() {

                            @Override
                            public void onNext(Object value) {
                                handleEvent((UserLevelChangedEvent) value);
                            }

                            public void handleEvent(UserLevelChangedEvent event) {
                                view.showUserLevel();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On error this subscribes to AccountChangedEvent through
                                // loadUserInfo, not to UserLevelChangedEvent again.
                                loadUserInfo();
                            }
                        }));
    }
}
