/*
 * Shows a paged list of after-sale records in a pull-to-refresh RecyclerView. initViews builds the
 * title bar and adapter, asks the presenter for page 1, and then wires the refresh layout.
 * Pull-down reloads page 1 and load-more asks for the next page, and both listeners share the page
 * field. Results come back through showItems, which replaces the rows or shows an empty view, and
 * appendItems, which adds rows after the current ones. Each of these also ends its matching
 * refresh-layout animation.
 */
package com.lanrifen.mvp.ui.member;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.AfterSaleContract;
import com.lanrifen.mvp.model.bean.AfterSaleBean;
import com.lanrifen.mvp.presenter2.AfterSalePresenter;
import com.lanrifen.mvp.ui.member.adapter.AfterSaleAdapter;

import java.util.List;

public class AfterSaleActivity extends BaseActivity<AfterSalePresenter>
        implements AfterSaleContract.AfterSaleView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AfterSaleAdapter adapter;
    /**
     * Next page to request. Refresh sets it back to 1 and each load-more raises it first, so after
     * two load-mores it is 3.
     */
    private int page = 1;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("售后");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Starts with no rows; data arrives only through showItems or appendItems.
        adapter = new AfterSaleAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(adapter);
        // The first request is sent before the refresh listener is attached, so the initial load
        // does not go through onRefresh.
        presenter.loadAfterSales(page);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadAfterSales(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadAfterSales(page);
            }
        });
    }

    @Override
    public void showItems(List<AfterSaleBean.ListBean> list) {
        // The refresh animation is ended for every result, including an empty one.
        smartRefreshLayout.finishRefresh();
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
        } else {
            // A null or empty list clears the rows and places the general empty layout into the
            // RecyclerView's parent.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
        }
    }

    @Override
    public void appendItems(List<AfterSaleBean.ListBean> list) {
        smartRefreshLayout.finishLoadMore();
        // No empty-view handling here; an appended page only adds rows after the existing ones.
        adapter.addData(list);
    }

}
