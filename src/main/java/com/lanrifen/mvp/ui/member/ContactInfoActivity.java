/*
 * Two-tab contact screen whose pages are ContactInfoFragment instances created with 401 and 402.
 * initViews builds the title bar, pager and tab strip, then loads contract info once through the
 * app component's model. On success the same result is handed to both fragments, and the pager
 * moves to the tab index read from the launch intent. Request errors are reported as toasts
 * through the ErrorListener methods.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.ApiObserver;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.bean.ContractInfo;
import com.lanrifen.mvp.ui.member.fragment.ContactInfoFragment;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;

import java.util.ArrayList;

/**
 * 联系人
 */
public class ContactInfoActivity extends
        SimpleActivity implements
        BaseTitle.LeftBackListener, ApiObserver.ErrorListener {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.stl_contact)
    SlidingTabLayout stlContact;
    @BindView(R.id.vp_contact)
    ViewPager vpContact;
    /**
     * Order must match titles: position 0 is "邀请联系人" and position 1 is "我的微信", because the pager
     * adapter reads both lists by the same position.
     */
    private ArrayList<ContactInfoFragment> fragments = new ArrayList<>();
    private ContactPagerAdapter pagerAdapter;
    private final String[] titles = {"邀请联系人", "我的微信"};
    /**
     * 默认tab位置
     */
    private int initialTab = 0;

    /**
     * Launched this way no index extra is set, so initialTab stays 0.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactInfoActivity.class));
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_contact_information;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // A missing extra falls back to 0, the first tab.
            initialTab = getIntent().getIntExtra("it_contract_info_index", 0);
        }
        titleBar.setTitle(R.string.contract_info);
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.showBackButton();
        // This anonymous listener is the one registered; the activity's own onBackClick does the
        // same thing but is not passed here.
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // The values 401 and 402 are handed to the fragments unchanged; their order fixes which
        // page sits under which tab.
        fragments.add(ContactInfoFragment.newInstance(401));
        fragments.add(ContactInfoFragment.newInstance(402));
        pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager());
        vpContact.setAdapter(pagerAdapter);
        // The tab strip is linked after the adapter is set so it can read the page count and
        // titles.
        stlContact.setViewPager(vpContact);
        stlContact.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Called after both fragments are in the list, since the success handler reads positions 0
        // and 1.
        loadContractInfo();
    }

    private void loadContractInfo() {
        addDisposable(App.getAppComponent().getModel().getContractInfo()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // The observer delivers Object, so the result is cast to ContractInfo
                        // before use.
                        showContractInfo((ContractInfo) o);
                    }

                    public void showContractInfo(ContractInfo contractInfo) {
                        if (fragments.get(0) != null) {
                            fragments.get(0).showContractInfo(contractInfo);
                        }
                        if (fragments.get(1) != null) {
                            fragments.get(1).showContractInfo(contractInfo);
                        }
                        // The tab switch happens only after a successful load; on error the pager
                        // stays on the first tab.
                        vpContact.setCurrentItem(initialTab);
                    }
                }));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show2(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int err, String msg) {
        ToastUtils.show2(msg);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private class ContactPagerAdapter extends FragmentPagerAdapter {

        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles holds two entries, the same count as fragments, so every position allowed by
            // getCount has a title.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
