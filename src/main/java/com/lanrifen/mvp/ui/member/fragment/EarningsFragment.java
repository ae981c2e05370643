/*
 * Shows a paged list of earnings records of one type, with pull-to-refresh and load-more.
 * onLazyLoad reads the type, builds the adapter and list, sets up the refresh listener and
 * requests page 1. The presenter answers through showItems for a fresh page, which replaces the
 * data, or through appendItems for a later page, which adds to it. onNoData stops both loading
 * indicators. pageIndex is the only paging state and is shared by all three request paths.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.mvp.contract.MemberEarningsContract;
import com.lanrifen.mvp.presenter2.MemberEarningsPresenter;
import com.lanrifen.mvp.model.bean.MemberEarningsBean;
import com.lanrifen.mvp.ui.member.adapter.EarningsAdapter;
import com.lanrifen.mvp.ui.widget.itemdecoration.HorizontalDecoration;

import java.util.ArrayList;
import java.util.List;

public class EarningsFragment extends BaseFragment<MemberEarningsPresenter> implements MemberEarningsContract.MemberEarningsView {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number of the latest request. Load-more increments it before asking; refresh and the
     * first load reset it to 1.
     */
    private int pageIndex = 1;
    private EarningsAdapter adapter;
    /**
     * Read from the arguments in onLazyLoad, with 0 as the default, and sent with every request.
     */
    private int earningsType;

    public static EarningsFragment newInstance(int type) {
        EarningsFragment fragment = new EarningsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("it_member_earnings_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        getFragmentComponent().injectEarningsFragment(this);
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_earning;
    }

    @Override
    protected void onLazyLoad() {
        // Without arguments nothing is set up, neither the adapter nor the listeners, and no
        // request is made.
        if (getArguments()==null) {
            return;
        }
        earningsType = getArguments().getInt("it_member_earnings_type",0);

        List<MemberEarningsBean.Earnings> data = new ArrayList<>();
        adapter = new EarningsAdapter(data);
        rcyList.setLayoutManager(new LinearLayoutManager(context));
        // The decoration is given 8dp converted to pixels for the current screen.
        rcyList.addItemDecoration(new HorizontalDecoration(DeviceUtils.dpToPx(8.0F)));
        rcyList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // onLoadMore loads the next page and onRefresh goes back to page 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After pages 1 and 2 have loaded, pageIndex is 2, so the next load-more asks for
                // page 3.
                pageIndex++;
                presenter.loadEarnings(earningsType,pageIndex);
            }

            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadEarnings(earningsType,pageIndex);
            }
        });

        pageIndex = 1;
        presenter.loadEarnings(earningsType,pageIndex);
    }

    @Override
    public void appendItems(List<MemberEarningsBean.Earnings> earnings) {
        // The load-more indicator stops first, so it also ends for an empty page; a null or empty
        // page leaves the list unchanged.
        smartRefreshLayout.finishLoadMore();
        if (earnings != null && earnings.size() > 0) {
            adapter.addData(earnings);
        }
    }

    @Override
    public void showItems(List<MemberEarningsBean.Earnings> earnings) {
        // A refresh replaces all rows; an empty result also installs the empty layout as the
        // adapter's empty view.
        smartRefreshLayout.finishRefresh();
        adapter.setNewData(earnings);
        if (earnings.size() == 0) {
            adapter.setEmptyView(createEmptyView());
        }
    }

    @Override
    public void onNoData() {
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more returned no data.
        super.onNoData();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private View createEmptyView() {
        // The list's parent is passed with attachToRoot false, so the inflated view gets layout
        // params from that parent without being added to it.
        return getLayoutInflater().inflate(R.layout.view_empty_general,(ViewGroup)rcyList.getParent(),false);
    }

}
