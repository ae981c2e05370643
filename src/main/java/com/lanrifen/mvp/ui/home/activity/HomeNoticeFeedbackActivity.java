/*
 * Shows a paged list of notice feedback entries with pull-to-refresh and load-more. initViews sets
 * up the list and the refresh listener, then asks the presenter for page 1. The presenter answers
 * through showNoticeFeedback or onNoData. The listener and those callbacks share currentPage and
 * pageable: the listener picks the page to request, and the callback reads currentPage to decide
 * whether to replace the rows or append to them.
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
import com.lanrifen.mvp.contract.home.NoticeFeedbackContract;
import com.lanrifen.mvp.presenter.NoticeFeedbackPresenter;
import com.lanrifen.mvp.model.bean.NoticeFeedbackBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.ui.home.adapter.HomeNoticeFeedbackAdapter;

import java.util.List;

public class HomeNoticeFeedbackActivity extends BaseActivity<NoticeFeedbackPresenter> implements NoticeFeedbackContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number of the last request, counted from 1; a value of 1 makes showNoticeFeedback
     * replace the list instead of appending.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Paging info from the latest response; null before the first response and after each refresh,
     * which makes load-more close its footer without sending a request.
     */
    private PageableBean pageable;
    private HomeNoticeFeedbackAdapter adapter;

    @Override
    protected void initPresenterData() { getActivityComponent().inject(this); }

    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeNoticeFeedbackActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_notice_feedback;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        initRefreshLayout();

        // Only this screen shows the loading indicator on first load, and showNoticeFeedback hides
        // it again.
        showLoading();

        presenter.loadNoticeFeedback(currentPage, pageSize);
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                pageable = null;
                presenter.loadNoticeFeedback(currentPage, pageSize);
            }

            // load more: request the next page while pages remain
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more needs pageable from an earlier response; for example, with 3 pages
                // reported and currentPage 2, it requests page 3.
                if (pageable != null && currentPage <= pageable.getPages()) {
                    currentPage++;
                    presenter.loadNoticeFeedback(currentPage, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycleview.setLayoutManager(manager);
    }

    @Override
    public void showNoticeFeedback(NoticeFeedbackBean bean) {
        hideLoading2();

        pageable = bean.getPageable();
        List<NoticeFeedbackBean.ListBean> list = bean.getList();

        // currentPage is read when the response arrives, so a page-1 response creates the adapter;
        // a later page can only be requested after such a response has set pageable, so adapter is
        // non-null in the append branch.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
            if (adapter == null) {
                adapter = new HomeNoticeFeedbackAdapter(R.layout.item_home_notice_feedback, list);
                recycleview.setAdapter(adapter);
            } else {
                adapter.replaceData(list);
            }
            // Only an empty first page shows the empty view; an empty later page simply appends
            // nothing.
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

        // Both the header and the footer are closed, since onNoData may follow either a refresh or
        // a load-more request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
