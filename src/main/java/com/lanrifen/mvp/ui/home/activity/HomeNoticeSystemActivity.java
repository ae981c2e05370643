/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. initViews prepares the
 * list and the refresh listener, then asks the presenter for page 1. Results arrive through
 * showSystemNotices and empty or failed loads through onNoData. The listener picks the page to
 * request from currentPage and pageable. The callback then reads currentPage to decide whether the
 * rows replace the list or are appended to it.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lanrifen.mvp.contract.home.NoticeSystemContract;
import com.lanrifen.mvp.presenter.NoticeSystemListPresenter;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.ui.home.adapter.HomeNoticeSystemAdapter;

import java.util.List;

public class HomeNoticeSystemActivity extends BaseActivity<NoticeSystemListPresenter> implements NoticeSystemContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number of the last request, counted from 1; a value of 1 makes showSystemNotices
     * replace the rows rather than append.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Paging info from the latest response; it is cleared on refresh, so a load-more that fires
     * before the new first page arrives just closes its footer.
     */
    private PageableBean pageable;
    private HomeNoticeSystemAdapter adapter;

    @Override
    protected void initPresenterData() { getActivityComponent().inject(this); }

    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeNoticeSystemActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_notice_system;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        initRefreshLayout();

        presenter.loadSystemNoticeList(currentPage, pageSize);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycleview.setLayoutManager(manager);
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                pageable = null;
                presenter.loadSystemNoticeList(currentPage, pageSize);
            }

            // load more: request the next page while pages remain
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 5 pages reported and currentPage 3, load-more sets currentPage to
                // 4 and requests page 4.
                if (pageable != null && currentPage <= pageable.getPages()) {
                    currentPage++;
                    presenter.loadSystemNoticeList(currentPage, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSystemNotices(NoticeSystemBean bean) {
        List<NoticeSystemBean.ListBean> list = bean.getList();
        pageable = bean.getPageable();

        // A first-page result creates the adapter once and refreshes it afterwards. Pages above 1
        // are only requested after such a result has set pageable, so the append branch always has
        // an adapter.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
            if (adapter == null) {
                adapter = new HomeNoticeSystemAdapter(R.layout.item_home_notice_system, list);
                recycleview.setAdapter(adapter);
            } else {
                adapter.replaceData(list);
            }
            // The empty-notice layout is attached only when the first page comes back empty.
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

        // Closes both indicators, because either a refresh or a load-more request may end here.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
