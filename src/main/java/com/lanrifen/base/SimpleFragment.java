/*
 * Drives a fragment through its view lifecycle. onAttach saves the context and activity, and
 * onCreateView inflates the layout from getLayoutId3. onViewCreated binds the views, runs
 * initViews, then calls the package-private onViewsReady hook. Fragmentation's lazy-init, visible
 * and invisible callbacks are forwarded to onLazyLoad then onLazyLoad2, to onVisible and to
 * onFragmentStop. dataReady turns true once both lazy hooks have returned.
 */
package com.lanrifen.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: inflates its layout, binds its views and runs initViews; onLazyLoad runs
 * the first time the fragment is visible, onVisible each time it shows and onFragmentStop each
 * time it hides.
 */
public abstract class SimpleFragment extends SupportFragment {

    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;
    private boolean dataReady;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Nothing here clears these two fields after detach.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId3(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Called after initViews, so BaseFragment attaches its presenter to a fragment whose views
        // are already set up.
        onViewsReady();
    }

    /** Runs right after initViews. */
    void onViewsReady() {
    }

    /** The fragment's layout; fragments override this or getLayoutId. */
    protected int getLayoutId3() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract void initViews();

    protected abstract void onLazyLoad();

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onLazyLoad();
        onLazyLoad2();
        // Set only after both hooks return, so isDataReady is false while they run or if either
        // throws. It is never reset, not even when the view is destroyed.
        dataReady = true;
    }

    public void onLazyLoad2() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onFragmentStop();
    }

    public void onVisible() {
    }

    public void onFragmentStop() {
    }

    /**
     * Empty hooks for subclasses; onReselected and refreshData are never called from this class.
     */
    public void onReselected() {
    }

    public void refreshData() {
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void loadFragment(int containerId, Fragment fragment) {
        // Fragmentation's loadRootFragment places the fragment as the root of the given container.
        loadRootFragment(containerId, fragment);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end with the view, not the fragment. clear leaves the composite usable, so
        // a recreated view starts with an empty composite.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
