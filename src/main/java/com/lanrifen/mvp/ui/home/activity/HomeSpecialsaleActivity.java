/*
 * Shows a vertical, paged list of brand sales and opens a brand's detail screen when a row is
 * tapped. initViews requests page 1. showBrandSales receives each page, keeps its paging info and
 * appends an extra entry to brands with many goods, then replaces or extends the adapter data.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page only while the last
 * response's page count allows it. The refresh or load-more indicator closes when the matching
 * response arrives, or at once when no page is left.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.HomeSpecialsaleContract;
import com.lanrifen.mvp.model.bean.MarketingBrandSaleBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.presenter.MarketingBrandSalePresenter;
import com.lanrifen.mvp.ui.home.adapter.HomeSpecialsaleAdapter;
import com.lanrifen.util.StatusBarUtils;

import java.util.List;

public class HomeSpecialsaleActivity extends BaseActivity<MarketingBrandSalePresenter> implements HomeSpecialsaleContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int pageNum = 1;
    private int pageSize = 10;
    private HomeSpecialsaleAdapter adapter;
    /**
     * Paging info of the latest response. It stays null until the first response arrives, which
     * keeps load-more from requesting anything before then.
     */
    private MarketingBrandSaleBean.PageableBean pageable;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeSpecialsaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_specialsale;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(activity);
        initRefreshLayout();
        initRecyclerView();
        // First request; since pageNum is 1, its response creates the adapter.
        presenter.loadMarketingBrandSales(pageNum, pageSize);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested while one remains, up to the last page itself.
                if (pageable != null && pageNum < pageable.getPages()) {
                    // Example: with 3 pages, pageNum 2 becomes 3 here and page 3 is requested; at
                    // pageNum 3 the condition fails, and the else branch only closes the
                    // indicator.
                    pageNum++;
                    presenter.loadMarketingBrandSales(pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page resets to 1 so that showBrandSales replaces the list rather than
                // appending to it.
                pageNum = 1;
                presenter.loadMarketingBrandSales(pageNum, pageSize);
            }
        });
    }

    @Override
    public void showBrandSales(MarketingBrandSaleBean bean) {
        // Stored first, so the next load-more compares against the newest page count.
        pageable = bean.getPageable();
        List<MarketingBrandSaleBean.ListBean> brandList = bean.getList();
        if (brandList != null && brandList.size() > 0) {
            for (int i = 0; i < brandList.size(); i++) {
                MarketingBrandSaleBean.ListBean listBean = brandList.get(i);
                List<MarketingGoodsBean> goodsList = listBean.getGoodsList();
                // The extra entry goes into the list the response holds, before that list reaches
                // the adapter. Example: a brand with 6 goods ends with 7 entries, the last of type
                // 2, while a brand with 5 goods keeps 5.
                if (goodsList != null && goodsList.size() >= 6) {
                    //商品数量达到6个时，在末尾追加一个类型为2的条目
                    MarketingGoodsBean goodsBean = new MarketingGoodsBean();
                    goodsBean.setItemType(2);
                    goodsList.add(goodsBean);
                }
            }
        }

        // pageNum 1 means the initial load or a refresh: the refresh indicator closes and the list
        // is created or replaced.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            if (adapter == null) {
                adapter = new HomeSpecialsaleAdapter(R.layout.adapter_item_home_specialsale, brandList);
                recycleview.setAdapter(adapter);
            } else {
                adapter.replaceData(brandList);
            }
        } else {
            // adapter is set by this point. pageNum only rises above 1 once a response has stored
            // pageable, and that first response ran with pageNum 1 and created the adapter.
            refreshLayout.finishLoadMore();
            adapter.addData(brandList);
        }

        // Set again on each response. The tapped row's brand id goes to the detail screen as the
        // brandSaleId extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketingBrandSaleBean.ListBean item = (MarketingBrandSaleBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(activity, HomeSpecialsaleDetailActivity.class);
                intent.putExtra("brandSaleId", item.getId());
                startActivity(intent);
            }
        });
    }
}
