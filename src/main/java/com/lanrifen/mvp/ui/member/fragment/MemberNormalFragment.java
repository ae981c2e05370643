/*
 * Shows member benefits and a paged grid of products for a member-centre screen, and reloads that
 * grid when account or user-level events arrive. On the lazy load it sets the title, inflates six
 * benefit tiles and builds a two-column list. It wires pull-to-refresh and load-more to the
 * presenter, then starts a refresh, so page 1 is requested. The presenter's callbacks end the
 * refresh or load-more spinner and then replace or extend the list. The two event subscriptions
 * are made in onViewCreated and can fire before the lazy load, so both skip the reload while the
 * adapter is still null.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.MemberCenterContract;
import com.lanrifen.mvp.model.bean.MemberCenterBean;
import com.lanrifen.mvp.model.bean.ProductBean;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.presenter2.MemberCenterPresenter;
import com.lanrifen.mvp.ui.home.adapter.ProductAdapter;
import com.lanrifen.mvp.ui.member.ContactInfoActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.itemdecoration.RecommendGridItemDecoration;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class MemberNormalFragment extends BaseFragment<MemberCenterPresenter> implements MemberCenterContract.MemberCenterView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcv_products)
    RecyclerView rcvProducts;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Null until onLazyLoad; the event handlers and the item click depend on that order.
     */
    private ProductAdapter adapter;
    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting,
     * e.g. 1 becomes 2 on the first scroll to the end.
     */
    private int pageIndex = 1;

    /**
     * Parallel arrays read by the same index in setupPlaceholder; all three must keep the same
     * length, six here, or tile creation throws an index error.
     */
    private String[] benefitTitles = {"永久身份", "分享赚钱", "自购省钱", "红包卡卷", "急速理赔", "专属培训"};
    private String[] benefitDescriptions = {"无需续费 终身收益", "收益稳定可专可兼", "全场大牌最高返佣40%", "立赠400元优惠神券", "购物保险保障权益", "名师营销课程免费听"};
    private int[] benefitIcons = {R.drawable.members_icon_one, R.drawable.members_icon_two, R.drawable.members_icon_three, R.drawable.members_icon_four, R.drawable.members_icon_five, R.drawable.members_icon_six};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_normal;
    }

    @Override
    protected void onLazyLoad() {
        titleBar.setTitle("会员权益");
        titleBar.hideBackButton();
        // Needs getView() to be non-null, so it only works once the fragment's view exists; each
        // call appends another full set of tiles.
        setupPlaceholder();

        // Starts empty; rows come only from the presenter callbacks below.
        adapter = new ProductAdapter(new ArrayList<>(), 301);
        rcvProducts.setLayoutManager(new GridLayoutManager(context, 2));
        rcvProducts.setAdapter(adapter);
        rcvProducts.setHasFixedSize(true);
        // Spacing of 12 dp, converted to pixels for the current screen, between grid cells.
        rcvProducts.addItemDecoration(new RecommendGridItemDecoration(DeviceUtils.dpToPx(12.0F)));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; appendProducts adds its rows to the end.
                pageIndex++;
                loadProducts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1; showProducts replaces all existing rows.
                pageIndex = 1;
                loadProducts();
            }
        });

        // Triggers onRefresh, which sets pageIndex to 1 and performs the first load, so no
        // separate initial request is made.
        smartRefreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // Uses the adapter field, not the adapter2 argument, to read the tapped product.
                Intent intent = new Intent(context, ProductDetailActivity.class);

                // A goodsId of 0 is sent as an empty string, anything else as its decimal text,
                // e.g. 57 becomes "57".
                intent.putExtra("goodsId", adapter.getData().get(position).goodsId == 0 ? "" : String.valueOf(adapter.getData().get(position).goodsId));
                startActivity(intent);
            }
        });
    }

    private void loadProducts() {
        // Always sends 0 as the first argument and the current pageIndex as the page.
        presenter.loadMemberProducts(0, pageIndex);
    }

    private void setupPlaceholder() {
        // Tiles are inflated without attaching, so addView places each one after the previous
        // inside gl_benefits.
        ViewGroup benefits = getView().findViewById(R.id.gl_benefits);
        for (int i = 0; i < benefitTitles.length; i++) {
            View benefit = getLayoutInflater().inflate(R.layout.item_member_benefit, benefits, false);
            ((ImageView) benefit.findViewById(R.id.iv_tip)).setImageResource(benefitIcons[i]);
            ((TextView) benefit.findViewById(R.id.tv_title)).setText(benefitTitles[i]);
            ((TextView) benefit.findViewById(R.id.tv_desc)).setText(benefitDescriptions[i]);
            benefits.addView(benefit);
        }
    }

    @Override
    protected void initViews() {
        // Injects this fragment, which supplies the presenter used by loadProducts.
        getFragmentComponent().injectMemberNormalFragment(this);
    }

    @Override
    public void showMemberCenter(MemberCenterBean bean) {

    }

    @Override
    public void showProducts(List<ProductBean> productBeanList) {
        // Ends the pull-to-refresh indicator before the rows are replaced.
        smartRefreshLayout.finishRefresh();
        adapter.setNewData(productBeanList);
    }

    @Override
    public void appendProducts(List<ProductBean> productBeanList) {
        // Ends the load-more indicator, then appends the new page to the current rows.
        smartRefreshLayout.finishLoadMore();
        adapter.addData(productBeanList);
    }

    @Override
    public void onNoData() {
        // Ends both indicators, because an empty result can answer either a refresh or a
        // load-more.
        super.onNoData();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed here, before the lazy load, so events can arrive while adapter is still null.
        subscribeMemberInfoEvent();
        subscribeWalletEvent();
    }

    @OnClick(R.id.iv_link_inviter)
    public void onViewClicked() {
        ContactInfoActivity.start(getActivity());
    }

    private void subscribeMemberInfoEvent() {
        // The subscription is handed to addDisposable, which also receives each new subscription
        // made after an error.
        addDisposable(RxBus.getDefault().toObservable(AccountChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object bean) {
                        // The stream is filtered to AccountChangedEvent, so this cast matches
                        // every value it emits.
                        handleAccountChanged((AccountChangedEvent) bean);
                    }

                    public void handleAccountChanged(AccountChangedEvent event) {
                        // The list is not built until the lazy load, which loads page 1 itself.
                        if (adapter == null) {
                            return;
                        }
                        // Reloads from page 1; the rows are replaced when showProducts arrives,
                        // not cleared here.
                        pageIndex = 1;
                        loadProducts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // resubscribe so later events are still received
                        subscribeMemberInfoEvent();
                    }
                }));
    }

    private void subscribeWalletEvent() {
        // Subscribes to UserLevelChangedEvent despite the method name, and handles it the same way
        // as the account event.
        addDisposable(RxBus.getDefault().toObservable(UserLevelChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object bean) {
                        // The stream only emits UserLevelChangedEvent, so the cast matches.
                        handleUserLevelChanged((UserLevelChangedEvent) bean);
                    }

                    public void handleUserLevelChanged(UserLevelChangedEvent event) {
                        // The list is not built until the lazy load, which loads page 1 itself.
                        if (adapter == null) {
                            return;
                        }
                        // Same reset and reload as for an account change, for the same reason.
                        pageIndex = 1;
                        loadProducts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // resubscribe so later events are still received
                        subscribeWalletEvent();
                    }
                }));
    }
}
