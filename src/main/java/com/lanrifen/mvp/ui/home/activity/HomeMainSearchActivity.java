/*
 * Product search screen that first shows history and hot-search tags, then swaps to a paged
 * two-column grid of results. A search can start from the search button, a history tag or a hot
 * tag; each one sets keyword, hotCids and pageNum, and pull-to-refresh and load-more reuse these
 * to choose between the id-based and the text-based presenter calls. The presenter answers through
 * showSearchHistory, showEmptyHistory, showHotSearch, the two showSearchResult methods and
 * onNoData. Because showSearchResult replaces the list when pageNum is 1 and appends when it is
 * higher, pageNum must be set before each request. Back first returns from results to the tag view
 * and only then closes the screen.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.contract.home.HomeSearchContract.HomeSearchView;
import com.lanrifen.mvp.presenter.SearchPresenter;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.model.bean.SearchHotBean;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.adapter.HomeSearchGoodsAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.widget.NormalDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HomeMainSearchActivity extends BaseActivity<SearchPresenter> implements HomeSearchView {
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    @BindView(R.id.id_flowlayout_history)
    TagFlowLayout flowlayoutHistory;

    @BindView(R.id.id_flowlayout_hot)
    TagFlowLayout flowlayoutHot;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.recycleview_search)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_promit_layout)
    RelativeLayout rlPromitLayout;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView tvClose;

    /**
     * Created on the first non-empty result and reused after that, with replaceData for page 1 and
     * addData for later pages.
     */
    private HomeSearchGoodsAdapter searchGoodsAdapter;

    /**
     * Text of the latest search or tapped tag; refresh and load-more send it again.
     */
    private String keyword;
    /**
     * Non-null only after a hot tag with hotFlag 18 was tapped, which makes paging go through
     * loadGoodsByIds; every text or history search sets it back to null.
     */
    private List<Long> hotCids;
    /**
     * 1-based page of the latest request, read by showSearchResult to choose between replacing and
     * appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private PageableBean pageable;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_main_search;
    }

    @Override
    protected void initViews() {
        // The grid needs its layout manager before any result can arrive, so it is set up before
        // history and hot words are requested.
        initRecyclerView();
        presenter.loadSearchHistory();
        presenter.loadHotSearch();
        initListeners();
    }

    private void initListeners() {
        // Pull-to-refresh is switched off here; showSearchResult turns the whole layout on or off
        // depending on whether results came back.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the whole search, so the page counter must go back to 1
                // for showSearchResult to replace the list.
                pageNum = 1;
                // A non-null hotCids means the list came from a hot tag, so page 1 is loaded by
                // category ids instead of by text.
                if (hotCids != null) {
                    presenter.loadGoodsByIds(hotCids, keyword, pageNum, pageSize);
                } else {
                    // The text path uses search() for the first page and searchGoodsPage() for
                    // later pages.
                    presenter.search(keyword);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the request, so the result arrives with pageNum above
                // 1 and is appended; after the first page, load-more asks for page 2.
                pageNum++;
                if (hotCids != null) {
                    presenter.loadGoodsByIds(hotCids, keyword, pageNum, pageSize);
                } else {
                    presenter.searchGoodsPage(keyword, pageNum, pageSize);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds at least one character.
                if (s != null && !"".equals(s) && s.length() > 0) {
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    tvClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycleview.setLayoutManager(layoutManager);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeMainSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * One handler for four views; the binding class passes the clicked view, and its id picks the
     * case.
     */
    @OnClick({R.id.iv_delete_history, R.id.iv_back, R.id.tv_search, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_history:
                // History is cleared only from the positive button; the negative button just
                // closes the dialog.
                new NormalDialog.NormalDialogBuilder(activity)
                        .setMessage("确认删除历史记录？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                presenter.clearSearchHistory();
                            }
                        })
                        .create().show();
                break;
            case R.id.iv_back:
                // A visible refresh layout means results are on screen, so back returns to the
                // history and hot-tag view and resets paging; a second back closes the screen.
                if (refreshLayout.getVisibility() == View.VISIBLE) {
                    llSearchLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    ivDeleteHistory.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    pageNum = 1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                String trim = etSearch.getText().toString();
                // Only empty text is rejected with a toast and no request; the text is not
                // trimmed, so spaces are sent as typed.
                if (trim == null || trim.isEmpty()) {
                    showMessage("请输入商品名称");
                    return;
                }
                showLoading();
                llSearchLayout.setVisibility(View.GONE);
                rlPromitLayout.setVisibility(View.GONE);
                keyword = trim;
                // Clearing hotCids makes later refresh and load-more use the text search path.
                hotCids = null;
                pageNum = 1;
                presenter.search(trim);
                break;
            case R.id.iv_close:
                // The empty text fires the TextWatcher, which hides this clear icon.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void showEmptyHistory() {
        llSearchHistory.setVisibility(View.GONE);
        flowlayoutHistory.setVisibility(View.GONE);
        ivDeleteHistory.setVisibility(View.GONE);
    }

    @Override
    public void showSearchHistory(final List<String> history) {
        llSearchHistory.setVisibility(View.VISIBLE);
        flowlayoutHistory.setVisibility(View.VISIBLE);
        flowlayoutHistory.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View inflate = LayoutInflater.from(HomeMainSearchActivity.this).inflate(R.layout.text_view_flow_history, flowlayoutHistory, false);
                TextView tvFlow = inflate.findViewById(R.id.tv_flow);
                // Tags are shown newest first: for history [a, b, c], position 0 reads index 2 and
                // shows c. Tags longer than 6 characters show their first 6 followed by "...".
                String tag = history.get(history.size() - position - 1);
                tvFlow.setText(tag.length() > 6 ? (tag.substring(0, 6) + "...") : tag);
                return inflate;
            }
        });
        flowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the same reversed index as the adapter, so the tap matches the tag shown;
                // the search uses the full tag, not the shortened label.
                String tag = history.get(history.size() - position - 1);
                keyword = tag;
                hotCids = null;
                etSearch.setText(keyword);
                llSearchLayout.setVisibility(View.GONE);
                rlPromitLayout.setVisibility(View.GONE);
                showLoading();
                pageNum = 1;
                presenter.search(keyword);
                // Returning false leaves the tag's checked state to TagFlowLayout.
                return false;
            }
        });
    }

    @Override
    public void showHotSearch(SearchHotBean hotWords) {
        // A null result leaves the hot-tag area as it was.
        if (hotWords != null) {
            final List<SearchHotBean.ListBean> list = hotWords.getList();
            flowlayoutHot.setAdapter(new TagAdapter<SearchHotBean.ListBean>(list) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHotBean.ListBean bean) {
                    View inflate = LayoutInflater.from(HomeMainSearchActivity.this).inflate(R.layout.text_view_flow_history, flowlayoutHistory, false);
                    TextView tvFlow = inflate.findViewById(R.id.tv_flow);
                    // The first two hot tags (positions 0 and 1) get the highlighted background
                    // and main colour; the rest use the grey style.
                    if (position >= 0 && position < 2) {
                        tvFlow.setBackgroundResource(R.drawable.shape_rectangle_purple_radius17);
                        tvFlow.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        tvFlow.setBackgroundResource(R.drawable.shape_rectangle_whitef6_radius17);
                        tvFlow.setTextColor(getResources().getColor(R.color.font_black));
                    }
                    tvFlow.setText(bean.getGoodsName());
                    return inflate;
                }
            });
            flowlayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    SearchHotBean.ListBean bean = list.get(position);
                    // hotFlag picks the action: 1 opens the tag's URL in a web page, 18 loads
                    // goods by the tag's category ids, and any other value runs a text search on
                    // the tag name.
                    int hotFlag = bean.getHotFlag();
                    if (hotFlag == 1) {//链接跳转
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", bean.getTurnUrl());
                        intent.putExtra("title", bean.getGoodsName());
                        startActivity(intent);
                    } else if (hotFlag == 18) {//商品
                        pageNum = 1;
                        List<Long> cids = bean.getCids();
                        // Storing the ids makes later refresh and load-more stay on the id-based
                        // path.
                        hotCids = cids;
                        keyword = bean.getGoodsName();
                        presenter.loadGoodsByIds(cids, bean.getGoodsName(), pageNum, pageSize);
                    } else {
                        pageNum = 1;
                        hotCids = null;
                        keyword = bean.getGoodsName();
                        presenter.search(keyword);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void showSearchResult(SearchGoodsBean response) {
        // Both refresh indicators are stopped before the result is shown, empty or not.
        hideLoading2();
        // Ends any refresh or load-more in progress before the result is shown, whether or not it
        // is empty.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        llSearchLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        ivDeleteHistory.setVisibility(View.GONE);
        divider.setVisibility(View.VISIBLE);

        // An empty or null response shows the prompt, hides the grid and disables the refresh
        // layout, whatever the page number, so an empty later page also hides the items already
        // listed.
        if (response == null || response.getList() == null || response.getList().size() == 0) {
            rlPromitLayout.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            refreshLayout.setEnabled(false);
            return;
        }
        rlPromitLayout.setVisibility(View.GONE);
        recycleview.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(true);
        // Only non-empty responses update the stored paging info.
        pageable = response.getPageable();
        List<SearchGoodsBean.ListBean> goods = response.getList();
        // Page 1 creates the adapter the first time and replaces its data after that; higher pages
        // append to it.
        if (pageNum == 1) {
            if (searchGoodsAdapter == null) {
                searchGoodsAdapter = new HomeSearchGoodsAdapter(R.layout.item_home_search_goods, goods);
                recycleview.setAdapter(searchGoodsAdapter);
            } else {
                searchGoodsAdapter.replaceData(goods);
            }
            if (goods == null || goods.size() == 0) {
                searchGoodsAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
            }
        } else if (pageNum > 1) {
            searchGoodsAdapter.addData(goods);
        }

        // The listener is set again on each result and reads the adapter's current data when
        // tapped, so appended items open the right product; the goods id is passed as a string.
        searchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsBean.ListBean listBean = searchGoodsAdapter.getData().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("goodsId", listBean.getGoodsId() + "");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void initPresenterData() {
        // Injection through the activity component supplies the presenter used throughout this
        // class.
        getActivityComponent().inject(this);
    }

    @Override
    public void showSearchResult(int page, SearchGoodsBean response) {
        List<SearchGoodsBean.ListBean> goods = response.getList();
        if (page == 1) {
            refreshLayout.finishRefresh();
            searchGoodsAdapter.replaceData(goods);
        } else if (page > 1) {
            refreshLayout.finishLoadMore();
            searchGoodsAdapter.addData(goods);
        }
    }

    @Override
    public void onNoData() {
        // Hides the loading view and stops both refresh indicators so neither keeps spinning when
        // no data comes back.
        super.onNoData();
        hideLoading2();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
