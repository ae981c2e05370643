/*
 * Main screen that shows one of four tab pages in a single FrameLayout. Each page fragment is
 * created on its first visit and then only hidden or shown. updateTabs picks the default tab set
 * or the shop-user set from the stored login state, then reapplies pendingTab. It runs from
 * initViews, showUserLevel, showAccountChanged and onNewIntent. switchTab is the one path that
 * changes pages: tabs 1–3 need a login, so a blocked tap is remembered in pendingTab and the login
 * screen opens instead. RxBus events switch tabs or set isLoading, which blocks Back and repeat
 * taps on a forced update.
 */
package com.lanrifen.mvp.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrifen.R;
import com.lanrifen.banner.BannerJumper;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.HomeContract;
import com.lanrifen.mvp.presenter4.HomePresenter;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.HomeTabEvent;
import com.lanrifen.mvp.model.event.LoadingEvent;
import com.lanrifen.mvp.model.event.OpenVipEvent;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.TabEntity;
import com.lanrifen.mvp.model.bean.VersionBean;
import com.lanrifen.mvp.ui.home.fragment.CartMainFragment;
import com.lanrifen.mvp.ui.home.fragment.FindMainFragment;
import com.lanrifen.mvp.ui.home.fragment.HomeMainNewFragment;
import com.lanrifen.mvp.ui.home.fragment.MineMainFragment;
import com.lanrifen.component.UpdateService;
import com.lanrifen.util.ChannelUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.BannerDialog;
import com.lanrifen.widget.ResponseObserver;
import com.lanrifen.widget.UpdateDialog;

import java.util.ArrayList;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity<HomePresenter> implements HomeContract.HomeView {

    private String areaListUrl = "https://storage.example/file/basic/area/arealist20190630.txt";
    @BindView(R.id.fl_body)
    FrameLayout flBody;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Index order must match the icon arrays and the switchTab cases: 0 home, 1 FindMainFragment,
     * 2 cart, 3 mine.
     */
    private String[] tabTitles = {"首页", "会员权益", "购物车", "个人中心"};
    private int[] unselectedIcons = {R.drawable.tabbar_unchecked_home, R.drawable.tabbar_unchecked_member, R.drawable.tabbar_unchecked_shoppingcart, R.drawable.tabbar_unchecked_mine};
    private int[] selectedIcons = {R.drawable.tabbar_checked_home, R.drawable.tabbar_checked_member, R.drawable.tabbar_checked_shoppingcart, R.drawable.tabbar_checked_mine};

    /**
     * Differs from the default set only at index 1; that position still opens FindMainFragment in
     * switchTab.
     */
    private String[] shopTabTitles = {"首页", "我的店铺", "购物车", "个人中心"};
    private int[] shopUnselectedIcons = {R.drawable.tabbar_unchecked_home, R.drawable.tabbar_unchecked_shop, R.drawable.tabbar_unchecked_shoppingcart, R.drawable.tabbar_unchecked_mine};
    private int[] shopSelectedIcons = {R.drawable.tabbar_checked_home, R.drawable.tabbar_checked_shop, R.drawable.tabbar_checked_shoppingcart, R.drawable.tabbar_checked_mine};

    /**
     * One list is reused: each init*Tabs call clears it and refills it before passing it to the
     * tab bar.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * The page last shown. When a login redirect cancels a switch, the tab bar is reset to this
     * value.
     */
    private int currentTab = 0;
    /**
     * Set when login blocks a switch, and reapplied by every updateTabs. Example: a logged-out tap
     * on the cart sets pendingTab=2 and opens login. A later rebuild calls switchTab(2), which
     * opens the cart if the user is now logged in.
     */
    private int pendingTab = 0;  // 需要跳转的目标tab
    private static final String downloadDir = Environment.getExternalStorageDirectory() + "/DownloadFileAddress";
    /**
     * Starts at 0, so currentTimeMillis minus it is far above 2000 and the first Back press always
     * shows the toast instead of exiting.
     */
    private long lastBackPressTime;  // 上次点击返回键的时间（用于双击退出）

    /**
     * Set by LoadingEvent and by the forced-update button. While true, Back presses and repeat
     * forced-update taps are ignored.
     */
    private boolean isLoading = false;

    /**
     * Each stays null until its tab is first shown. Once added it stays in the container and is
     * only hidden or shown, so it keeps its state across tab switches.
     */
    private HomeMainNewFragment homeFragment;
    private FindMainFragment findFragment;
    private CartMainFragment cartFragment;
    private MineMainFragment mineFragment;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_main;
    }

    /**
     * Plain launcher used by StartupActivity when no cached banner exists.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // Starts these loads before the views are built. The tab set can change later when
        // showUserLevel or showAccountChanged calls updateTabs.
        presenter.loadMemberInfo();
        presenter.loadUserInfo();
        presenter.loadShopInfo();
        presenter.loadCartCount();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(activity);
        StatusBarUtils.setDarkFont(activity);
        // Builds the tab bar first: switchTab reads title views by index, and the event
        // subscriptions below can call it.
        updateTabs();
        subscribeLoginEvent();
        subscribeShopEvent();

        requestStoragePermission();
        // 版本更新
        String version = ChannelUtils.getVersionName(activity);
        // The version check result comes back through showVersion. That method also triggers the
        // splash banner load when no update is offered or the optional update is cancelled.
        presenter.checkVersion(version);
        // 获取弹窗banner
        presenter.loadBanner();
        subscribeLoadingStatus();
    }

    //默认的tab
    private void initTabs() {
        // Clearing first keeps repeated updateTabs calls from appending a second set of four
        // entries.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
    }

    //店铺用户的tab
    private void initShopTabs() {
        tabEntities.clear();
        // The loop is bounded by tabTitles.length, so the shop arrays must stay the same length as
        // the default ones.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(shopTabTitles[i], shopSelectedIcons[i], shopUnselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
    }

    private void updateTabs(){
        // The shop set is used only if a stored user with an inner user exists, UserManager
        // reports a login, and the user is type one. The null checks come first so
        // getUser().getUser() is never called on null. Any failed test falls back to the default
        // set.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null && UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isUserTypeOne()) {
            initShopTabs();
        } else {
            initTabs();
        }
        // The listener is set again on every rebuild. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // pendingTab is 0 by default, so the first call opens home. If it is 1–3 and the user is
        // still logged out, switchTab opens the login screen again.
        switchTab(pendingTab);
    }

    /**
     * 显示版本更新
     */
    @Override
    public void showVersion(VersionBean versionBean) {
        // With no update offered, the splash banner is loaded straight away.
        if(versionBean.isUpdate()){
            // Type 1 shows a dialog with cancel and update buttons. Type 2 shows only a
            // forced-update button. Any other type shows nothing and does not load the splash
            // banner.
            if(versionBean.getLatestVersion().getType() == 1){
                UpdateDialog updateDialog = new UpdateDialog.Builder(activity).setType(1).setDescription(versionBean.getLatestVersion().getDescription()).setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadSplashBanner();
                        dialog.dismiss();
                    }
                }).setUpdateListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VersionBean.LatestVersionBean latestVersion = versionBean.getLatestVersion();
                        // With a null download URL, the update button only closes the dialog.
                        if (latestVersion.getDownloadUrl() != null){
                            // requestEach emits one Permission per requested name, here one.
                            // addDisposable ties the subscription to the activity's disposables.
                            addDisposable(new RxPermissions((SimpleActivity) activity)
                                    .requestEach(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            handlePermission((Permission) o);
                                        }

                                        public void handlePermission(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                ToastUtils.showLong("正在下载。。。");
                                                // The latest-version bean travels to UpdateService
                                                // as the "latestVersion" extra.
                                                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                                                intent.putExtra("latestVersion", latestVersion);
                                                startService(intent);
                                            } else {
                                                boolean shouldShowRationale = permission.shouldShowRequestPermissionRationale;
                                            }
                                        }
                                    }));
                        }
                        // The dialog closes right after the request is subscribed, without waiting
                        // for the permission answer.
                        dialog.dismiss();
                    }
                }).create();
                updateDialog.show();
            }else if(versionBean.getLatestVersion().getType() == 2){
                // This listener never dismisses the dialog, so it stays on screen after the tap.
                UpdateDialog updateDialog = new UpdateDialog.Builder(activity).setType(2).setDescription(versionBean.getLatestVersion().getDescription()).setForceUpdateListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses isLoading so a second tap on the forced-update button does
                        // nothing, and onBackPressedSupport also ignores Back while it is set.
                        // LoadingEvent can reset it.
                        if (isLoading){
                            return;
                        }
                        VersionBean.LatestVersionBean latestVersion = versionBean.getLatestVersion();
                        if (latestVersion.getDownloadUrl() != null){
                            // Set before the permission request, so taps made while the system
                            // prompt is open are ignored.
                            isLoading = true;
                            addDisposable(new RxPermissions((SimpleActivity) activity)
                                    .requestEach(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            handlePermission((Permission) o);
                                        }

                                        public void handlePermission(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                ToastUtils.showLong("正在下载。。。");
                                                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                                                intent.putExtra("latestVersion", latestVersion);
                                                // After a grant, isLoading stays true here; only a
                                                // LoadingEvent with isEnabled() false clears it.
                                                startService(intent);
                                            } else {
                                                boolean shouldShowRationale = permission.shouldShowRequestPermissionRationale;
                                                // A denial clears the flag so the forced-update
                                                // button can be tapped again.
                                                isLoading = false;
                                            }
                                        }
                                    }));
                        }
                    }
                }).create();
                updateDialog.show();
            }
        }else {
            presenter.loadSplashBanner();
        }
    }

    public void requestStoragePermission() {
        // The presenter receives a fresh RxPermissions bound to this activity.
        presenter.requestPermissions(new RxPermissions(this));
    }

    private void switchTab(int targetTabPosition) {
        // Tab 0 is always open; tabs 1–3 need a login. Example: a logged-out tap on tab 3 sets
        // pendingTab=3, starts LoginActivity, moves the tab bar back to currentTab, and commits no
        // fragment change.
        if ((targetTabPosition == 3 || targetTabPosition == 2 || targetTabPosition == 1) && !UserManager.getInstance().isLoggedIn()) {
            pendingTab = targetTabPosition;
            startActivity(new Intent(this, LoginActivity.class));
            // The tab bar has already highlighted the tapped tab, so it is set back to the page
            // actually shown.
            tabLayout.setCurrentTab(currentTab);
            return;
        }
        currentTab = targetTabPosition;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every existing page is hidden, then only the target is added or shown, so exactly one
        // page is visible after the commit.
        hideFragments(transaction);
        //更改四个字体的颜色
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.font_gray));
        }
        tabLayout.getTitleView(targetTabPosition).setTextColor(getResources().getColor(R.color.font_purple));

        switch (targetTabPosition) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeMainNewFragment();
                    // Added on the first visit only; after that the field holds the instance and
                    // the else branch shows it again.
                    transaction.add(R.id.fl_body, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                // Calls from events or pendingTab do not come from a tap, so the tab bar is moved
                // explicitly to match the page.
                tabLayout.setCurrentTab(targetTabPosition);
                break;
            case 1:
                if (findFragment == null) {
                    findFragment = new FindMainFragment();
                    transaction.add(R.id.fl_body, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                tabLayout.setCurrentTab(targetTabPosition);
                break;
            case 2:
                if (cartFragment == null) {
                    cartFragment = new CartMainFragment();
                    transaction.add(R.id.fl_body, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                tabLayout.setCurrentTab(targetTabPosition);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineMainFragment();
                    transaction.add(R.id.fl_body, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                tabLayout.setCurrentTab(targetTabPosition);
                break;
        }
        // commitAllowingStateLoss lets the switch run after onSaveInstanceState, for example when
        // an event arrives while the activity is stopped. Such a change can be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Lets other code change pages through the same login check.
     */
    public void onTabSelected(int targetTabPosition) {
        switchTab(targetTabPosition);
    }

    @Override
    public void showUserLevel() {
        // A new user level can swap between the default and shop tab sets; the rebuild also
        // reopens pendingTab.
        updateTabs();
    }

    @Override
    public void showAccountChanged() {
        // 目标tab设为1后刷新tab
        pendingTab = 1;
        updateTabs();
    }

    // 订阅HomeTabEvent，切换回首页
    public void subscribeLoginEvent() {
        // Clears pendingTab as well as switching, so a later updateTabs does not jump back to an
        // older blocked target.
        addDisposable(RxBus.getDefault()
                .toObservable(HomeTabEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onHomeTab((HomeTabEvent) o);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Under the RxJava contract, an error ends this subscription; unlike the
                        // LoadingEvent one, it is not renewed.
                        super.onError(throwable);
                    }
                    public void onHomeTab(HomeTabEvent homeTabEvent) {
                        pendingTab = 0;
                        switchTab(0);
                    }
                }));
    }

    public void subscribeShopEvent() {
        addDisposable(RxBus.getDefault()
                .toObservable(OpenVipEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onOpenVip((OpenVipEvent) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    public void onOpenVip(OpenVipEvent vipEvent) {
                        // pendingTab is left unchanged; if the user is logged out, switchTab sets
                        // it to 1 and opens login.
                        switchTab(1);
                    }
                }));
    }

    @Override
    public void showLoginInvalid() {
        // Clears the stored user and token first, so switchTab(0) and later login checks see a
        // logged-out state; resetting pendingTab keeps the new intent's updateTabs from opening a
        // second login screen.
        SharedPrefs.getInstance().remove("spUser");
        SharedPrefs.getInstance().remove("key_token");
        pendingTab = 0;
        startActivity(new Intent(this, MainActivity.class));
        switchTab(0);
        // Started after the MainActivity intent, so the login screen is the last one launched.
        startActivity(new Intent(this,LoginActivity.class));
    }

    @Override
    public void showBanner(BannerBean banner) {
        // A null banner or an empty URL shows no dialog.
        if (banner != null && !TextUtils.isEmpty(banner.getBannerUrl())) {
            BannerDialog banDialogBuilder = new BannerDialog.Builder(activity).setBannerUrl(banner.getBannerUrl()).setOnBannerClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A tap opens the banner's target through BannerJumper, then closes the
                    // dialog.
                    BannerJumper.openBannerTarget(MainActivity.this.activity,banner);
                    dialog.dismiss();
                }
            }).create();
            banDialogBuilder.show();
        }
    }

    /**
     * 处理返回键的逻辑（双击退出）
     */
    @Override
    public void onBackPressedSupport() {
        // While loading, Back is ignored completely and does not start the two-second window.
        if (isLoading) {
            return;
        }

        // Example: a press at 10000 ms stores that time and shows the toast. A press at 11500
        // gives 1500 < 2000 and finishes. A press at 12500 instead gives 2500, so it shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            finish();  // 2秒内连续点击，退出应用
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(activity, "再次点击退出应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 订阅LoadingEvent，更新isLoading；出错时重新订阅
     */
    private void subscribeLoadingStatus() {
        addDisposable(RxBus.getDefault()
                .toObservable(LoadingEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onLoading((LoadingEvent) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Subscribes again on error so isLoading still follows LoadingEvent after
                        // the stream fails.
                        subscribeLoadingStatus();
                    }

                    public void onLoading(LoadingEvent loadingEvent) {
                        // The flag takes isEnabled() directly. A false event also clears a flag
                        // set by the forced-update button.
                        isLoading = loadingEvent.isEnabled();
                    }
                }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the tabs when the activity is brought back by an intent, such as the one
        // showLoginInvalid() sends, so they match the current user and shop status.
        updateTabs();
    }
}
