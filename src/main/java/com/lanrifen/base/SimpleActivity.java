/*
 * Every screen's onCreate runs a fixed sequence. It sets the layout from getLayoutId2, binds the
 * views with ButterKnife, then calls the package-private onViewsBound hook that BaseActivity uses
 * for its presenter. It then calls initBeforeViews, initViews and initData. The class also
 * supplies the BaseView callbacks with one lazily made loading dialog and toasts, a lazily built
 * activity injector and a composite of subscriptions. onDestroy clears the subscriptions,
 * dismisses the dialog and unbinds the views before the superclass runs.
 */
package com.lanrifen.base;

import android.app.Activity;
import android.os.Bundle;

import com.lanrifen.app.App;
import com.lanrifen.di.component.ActivityInjector;
import com.lanrifen.di.component.ActivityInjectorImpl;
import com.lanrifen.di.module.ActivityModule;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: sets the layout, binds its views, then runs the hooks in order:
 * initBeforeViews, initViews, initData. Disposables added here end with the screen.
 */
public abstract class SimpleActivity extends SupportActivity implements BaseView {

    protected Activity activity;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private ActivityInjector activityComponent;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A screen that overrides neither layout method passes 0 here, so one of the two must be
        // overridden.
        setContentView(getLayoutId2());
        // Binding comes before every hook, so the hooks can use the bound views.
        unbinder = ButterKnife.bind(this);
        // Package-private, so only subclasses in this package, such as BaseActivity, can hook in
        // here.
        onViewsBound();
        initBeforeViews();
        initViews();
        initData(savedInstanceState);
    }

    /** Runs after the views are bound and before initBeforeViews. */
    void onViewsBound() {
    }

    /** The screen's layout; screens override this or getLayoutId. */
    protected int getLayoutId2() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initBeforeViews() {
    }

    protected abstract void initViews();

    protected void initData(Bundle savedInstanceState) {
    }

    public ActivityInjector getActivityComponent() {
        // Built on the first call and reused for the screen's life, unlike BaseFragment's
        // component, which is rebuilt on each call.
        if (activityComponent == null) {
            activityComponent = ActivityInjectorImpl.builder()
                    .setActivityModule(new ActivityModule(this))
                    .setDependencies(App.getAppComponent())
                    .build();
        }
        return activityComponent;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        // One dialog per screen, created on the first showLoading and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    public void hideLoading2() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading2();
        ToastUtils.show2(msg);
    }

    @Override
    public void showError(int code, String msg) {
        // The code is ignored; only the message is shown, as a toast.
        showError(msg);
    }

    @Override
    public void onNoData() {
        hideLoading2();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending subscriptions before unbinding, so no callback runs against views that
        // are about to be unbound.
        disposables.clear();
        // Dismisses the dialog so it does not outlive the screen's window.
        hideLoading2();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
