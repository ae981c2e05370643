/*
 * Adds presenter handling and the BaseView callbacks to SimpleFragment. Once SimpleFragment has
 * run initViews, onViewsReady attaches the presenter, and onDestroyView detaches it before the
 * views are unbound. Loading shows one dialog, created on first use. Errors hide the dialog and
 * show a toast, and the error code is dropped.
 */
package com.lanrifen.base;

import com.lanrifen.app.App;
import com.lanrifen.di.component.DaggerFragmentComponent;
import com.lanrifen.di.component.FragmentComponent;
import com.lanrifen.di.module.FragmentModule;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.LoadingDialog;

/**
 * A fragment with a presenter: initViews injects it, then it is attached to this fragment.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SimpleFragment implements BaseView {

    protected P presenter;
    private LoadingDialog loadingDialog;

    /**
     * Builds a new component on each call, tied to this fragment and the app component; nothing
     * caches it.
     */
    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    void onViewsReady() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        // No dialog is made while the fragment has no activity, so showLoading then does nothing.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), null);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show2(msg);
    }

    @Override
    public void showError(int code, String msg) {
        showError(msg);
    }

    @Override
    public void onNoData() {
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
