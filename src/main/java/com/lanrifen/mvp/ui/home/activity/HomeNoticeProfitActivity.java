/*
 * Shows a paged list of profit notices with pull-to-refresh and load-more, using the system-notice
 * presenter and its NoticeSystemBean result. initViews prepares the list and the refresh listener,
 * then asks for page 1. Results come back through showSystemNotices and empty or failed loads
 * through onNoData. The listener picks which page to request, and the callback uses the shared
 * currentPage to choose between replacing and appending rows.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.NoticeProfitContract;
import com.lanrifen.mvp.presenter.NoticeSystemPresenter;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.ui.home.adapter.HomeNoticeProfitAdapter;

import java.util.List;

public class HomeNoticeProfitActivity extends BaseActivity<NoticeSystemPresenter> implements NoticeProfitContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number of the last request, counted from 1; a value of 1 means the next result replaces
     * the list.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Null before the first response and after each refresh; while it is null, load-more closes
     * its footer without sending a request.
     */
    private PageableBean pageable;
    private HomeNoticeProfitAdapter adapter;

    @Override
    protected void initPresenterData() { getActivityComponent().inject(this); }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_notice_profit;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        initRefreshLayout();

        presenter.loadSystemNotices(currentPage, pageSize);
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                pageable = null;
                presenter.loadSystemNotices(currentPage, pageSize);
            }

            // load more: request the next page while pages remain
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once a response has reported 4 pages while currentPage is 1, load-more
                // moves currentPage to 2 and requests that page.
                if (pageable != null && currentPage <= pageable.getPages()) {
                    currentPage++;
                    presenter.loadSystemNotices(currentPage, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSystemNotices(NoticeSystemBean bean) {
        List<NoticeSystemBean.ListBean> list = bean.getList();
        pageable = bean.getPageable();

        // The first-page branch creates the adapter on the first result and reuses it afterwards.
        // A later page is only requested once a first-page result has set pageable, so adapter
        // exists when rows are appended.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
            if (adapter == null) {
                adapter = new HomeNoticeProfitAdapter(R.layout.item_home_notice_profit, list);
                recycleview.setAdapter(adapter);

            } else {
                adapter.replaceData(list);
            }
            // An empty first page shows the shared empty-notice layout inside the list.
            if (list==null || list.size()==0){
                adapter.setEmptyView(R.layout.view_empty_notice, recycleview);
            }
        } else if (currentPage > 1) {
            smartRefreshLayout.finishLoadMore();
            adapter.addData(list);
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();

        hideLoading2();

        // Both are closed because onNoData may follow either a refresh or a load-more request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
