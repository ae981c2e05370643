/*
 * Shows one of two member pages in the fl_body container, or opens the login screen when no user
 * is logged in. On lazy load it reads the login state from UserManager. showMemberFragment then
 * loads MemberMemberFragment when isUserTypeOne is true and MemberNormalFragment otherwise,
 * building each page at most once and reusing it. After the view is created, it subscribes to
 * account-change and user-level-change events on RxBus. Both handlers rerun the same choice, so
 * the shown page follows the user's current type.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanrifen.R;
import com.lanrifen.base.SimpleFragment;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.member.fragment.MemberMemberFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberNormalFragment;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class FindMainFragment extends SimpleFragment {

    /**
     * Cached child pages, created on first need, so switching back and forth reuses the same
     * instances.
     */
    private MemberNormalFragment memberNormalFragment;
    private MemberMemberFragment memberMemberFragment;

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_main_find;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onLazyLoad() {
        if (UserManager.getInstance().isLoggedIn()) {
            showMemberFragment();
        } else {
            // On this path nothing is loaded into fl_body. A later account or level event can
            // still fill it through showMemberFragment.
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showMemberFragment() {
        // The user type is read again on every call, so a handler running after the type changed
        // loads the other page.
        if (UserManager.getInstance().isUserTypeOne()) {
            if (memberMemberFragment == null) {
                memberMemberFragment = new MemberMemberFragment();
            }
            loadFragment(R.id.fl_body, memberMemberFragment);
        } else {
            if (memberNormalFragment == null) {
                memberNormalFragment = new MemberNormalFragment();
            }
            loadFragment(R.id.fl_body, memberNormalFragment);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing here rather than in onLazyLoad means events are observed even before the
        // lazy load has run.
        subscribeMemberStatus();
        subscribeLoginStatus();
    }



    /**
     * 收到账号变化事件后，重新显示对应的会员页面；出错时重新订阅
     */
    private void subscribeMemberStatus() {
        addDisposable(RxBus.getDefault()
                .toObservable(AccountChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // ResponseObserver hands events over as Object, so onNext casts to the
                        // class that toObservable filtered the stream by.
                        onAccountChanged((AccountChangedEvent) o);
                    }

                    public void onAccountChanged(AccountChangedEvent event) {
                        showMemberFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and only then is a fresh subscription
                        // built and added as a separate disposable.
                        super.onError(e);
                        subscribeMemberStatus();
                    }
                }));
    }


    /**
     * 收到用户等级变化事件后，重新显示对应的会员页面；出错时重新订阅
     */
    private void subscribeLoginStatus() {
        addDisposable(RxBus.getDefault()
                .toObservable(UserLevelChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Same cast as the account stream: only UserLevelChangedEvent objects
                        // reach this observer.
                        onUserLevelChanged((UserLevelChangedEvent) o);
                    }

                    public void onUserLevelChanged(UserLevelChangedEvent event) {
                        showMemberFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeLoginStatus();
                    }
                }));
    }


    @Override
    public void onVisible() {
        // The find-page status bar style is applied before the base onVisible runs, each time the
        // page becomes visible.
        StatusBarUtils.applyFindPageStatusBar(getActivity());
        super.onVisible();
    }


}
