/*
 * Shows a two-pane category browser: a vertical tab list of top-level categories beside a
 * three-column grid of their subcategories. initViews sets up both lists and asks the presenter
 * for the category index. showCategoryIndex fills the tabs and passes the first category's
 * subcategories straight to showCategoryIndexMore, so the grid fills without a second request.
 * Tapping a tab marks it selected and requests that category's subcategories by id. The grid
 * flattens second-level headers and their third-level children into one list, and only third-level
 * cells open HomeClassificationDetailActivity.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.ClassificationContract;
import com.lanrifen.mvp.model.bean.CategoryBaseBean;
import com.lanrifen.mvp.model.bean.CategoryIndexBean;
import com.lanrifen.mvp.model.bean.CategoryIndexMoreBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.presenter.CategoryPresenterImpl;
import com.lanrifen.mvp.ui.home.adapter.ClassificationInfoAdapter;
import com.lanrifen.mvp.ui.home.adapter.ClassificationTabAdapter;
import com.lanrifen.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeClassificationActivity extends BaseActivity<CategoryPresenterImpl> implements ClassificationContract.ClassificationView {

    /**
     * Both adapters are created on the first result and reused afterwards; later results go
     * through replaceData, so each RecyclerView keeps the adapter it was first given.
     */
    private ClassificationTabAdapter tabAdapter;
    private ClassificationInfoAdapter infoAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search_strock)
    RelativeLayout searchStrock;
    @BindView(R.id.recycle_tab)
    RecyclerView recycleTab;
    @BindView(R.id.recycle_info)
    RecyclerView recycleMessage;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeClassificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_classification;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        initRecyclerViews();
        presenter.loadCategoryIndex();
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBarColor(activity, R.color.white);
        StatusBarUtils.setDarkText(activity);
    }

    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycleTab.setLayoutManager(layoutManager);

        // Three columns; the span lookup in showCategoryIndexMore decides whether a cell takes one
        // column or the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recycleMessage.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void showCategoryIndex(ApiResponse<CategoryIndexBean> data) {
        // The tabs come from the top-level list; the same response also carries the first
        // category's subcategories in getOneInfo, which fill the grid below.
        List<CategoryBaseBean> categoryBaseBeanList = data.getData().getList().getCategoryList();

        if (tabAdapter == null) {
            tabAdapter = new ClassificationTabAdapter(R.layout.item_home_classification_tab, categoryBaseBeanList);
            recycleTab.setAdapter(tabAdapter);
        } else {
            tabAdapter.replaceData(categoryBaseBeanList);
        }

        //第一次填充
        showCategoryIndexMore(data.getData().getList().getOneInfo());

        // The listener is set again on every call, so the handler indexes the tab list from this
        // response; position is the tapped row in that list.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tabAdapter.setSelectedPosition(position);
                // Requests subcategories for the tapped category by its id, instead of reusing the
                // data that came with the index for the first category.
                presenter.loadCategoryIndexMore(categoryBaseBeanList.get(position).getCategoryId());
            }
        });
    }

    @Override
    public void showCategoryIndexMore(List<CategoryIndexMoreBean.ListBean> data) {
        // Flattens each entry into its second-level item, tagged type 2, followed by its
        // third-level items, tagged type 3. For entry A with children a1 and a2 and entry B with
        // none, the list becomes A, a1, a2, B. A null or empty input yields an empty list, which
        // clears the grid.
        List<CategoryBaseBean> categoryBaseBeanList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CategoryIndexMoreBean.ListBean listBean = data.get(i);

                CategoryBaseBean two = listBean.getTwoCategory();
                List<CategoryBaseBean> three = listBean.getThreeCategories();

                two.setType(2);
                categoryBaseBeanList.add(two);

                // Children are optional; a null or empty list adds only the header row.
                if (three != null && three.size() > 0) {
                    for (int j = 0; j < three.size(); j++) {
                        CategoryBaseBean threeItem = three.get(j);
                        threeItem.setType(3);
                        categoryBaseBeanList.add(threeItem);
                    }
                }
            }
        }

        if (infoAdapter == null) {
            infoAdapter = new ClassificationInfoAdapter(categoryBaseBeanList);
            // third-level items take one column, everything else fills the row
            infoAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    // With three columns, a type 3 cell takes one column so three sit side by
                    // side, while type 2 headers and any other type take all three columns and
                    // start a new row. For A, a1, a2, B: A fills row one, a1 and a2 share row two,
                    // and B fills row three.
                    if (categoryBaseBeanList.get(i).getType() == 3) {
                        return 1;
                    } else if (categoryBaseBeanList.get(i).getType() == 2) {
                        return 3;
                    } else {
                        return 3;
                    }
                }
            });
            recycleMessage.setAdapter(infoAdapter);
        } else {
            infoAdapter.replaceData(categoryBaseBeanList);
        }

        // Set again on each call so the handler reads the list built in this call, the same list
        // the adapter was just given or refilled with, so positions match.
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBaseBean categoryBaseBean = categoryBaseBeanList.get(position);
                // Only third-level cells open the detail screen; headers do nothing on tap. The
                // keys cid and title are the ones HomeClassificationDetailActivity reads from its
                // extras.
                if (categoryBaseBean.getType() == 3) {
                    Bundle mBundle = new Bundle();
                    mBundle.putLong("cid", categoryBaseBean.getCategoryId());
                    mBundle.putString("title", categoryBaseBean.getCategoryName());
                    HomeClassificationDetailActivity.start(activity, mBundle);
                }
            }
        });
    }

    /**
     * Both clicks come through one method and are told apart by view id: the back arrow closes the
     * screen, and the search bar opens HomeMainSearchActivity.
     */
    @OnClick({R.id.iv_back, R.id.rl_search_strock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search_strock:
                HomeMainSearchActivity.start(activity);
                break;
        }
    }
}
