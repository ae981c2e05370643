/*
 * Paged withdrawal history screen with pull-to-refresh and load-more. The page field is shared by
 * the refresh listener and the request callbacks. Refresh resets it to 1, load-more increments it,
 * and a failed later page steps it back. loadRecords fetches one page and flattens its month
 * groups into header and record rows. Page 1 replaces the list or shows an empty view, and later
 * pages are appended.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.ApiObserver;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.bean.Cash;
import com.lanrifen.mvp.model.bean.WithdrawalRecordBean;
import com.lanrifen.mvp.ui.member.adapter.WithdrawalRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordActivity extends SimpleActivity implements ApiObserver.ErrorListener {
    /**
     * Starts this screen with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WithdrawalRecordActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private WithdrawalRecordAdapter adapter;
    /**
     * The 1-based number of the last page requested, read again in onError.
     */
    private int page = 1;


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_withdrawal_record;
    }


    @Override
    protected void initViews() {
        titleBar.setBackgroundResource(R.color.white);
        titleBar.showBackButton();
        titleBar.setTitle(R.string.withdrawal_record);
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The adapter starts empty and is filled by the first loadRecords result.
        List<Cash> cashList = new ArrayList<>();
        adapter = new WithdrawalRecordAdapter(cashList);
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the result is known; a failed load-more steps it back in
                // onError.
                page ++;
                loadRecords(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the result take the replace path in onRecords and not the
                // append path.
                page = 1;
                loadRecords(page);
            }
        });

        // Only the first load shows the full loading indicator; showRecords and onError hide it
        // through hideLoading2.
        page = 1;
        showLoading();
        loadRecords(page);
    }


    /**
     * The parameter holds the page this request asked for, while the field may change before the
     * response arrives. The callbacks compare the two.
     */
    private void loadRecords(final int page) {
        addDisposable(App.getAppComponent().getModel().getWithdrawalRecords(page)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ApiObserver<WithdrawalRecordBean>(this) {
                    @Override
                    public void onNext(WithdrawalRecordBean data) {
                        onRecords(data);
                    }

                    public void onRecords(WithdrawalRecordBean data) {
                        // Branches on the requested page, not on the field, so a late response is
                        // still routed by what it actually holds.
                        if (page == 1) {
                            showRecords(toCashList(data));
                        } else  {
                            appendRecords(toCashList(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The step back happens only if no newer request has changed the field.
                        // Example: the field is 3 and page 3 fails, so the field becomes 2 and the
                        // next load-more asks for 3 again. If a refresh has meanwhile set the
                        // field to 1, it is left alone. A failed page 1 never lowers it.
                        if (page > 1 && WithdrawalRecordActivity.this.page == page) {
                            WithdrawalRecordActivity.this.page = page - 1;
                        }
                        // Both indicators are stopped because the failure may come from either a
                        // refresh or a load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        hideLoading2();
                    }
                })
        );

    }

    private void showRecords(List<Cash> cashList) {
        smartRefreshLayout.finishRefresh();
        hideLoading2();
        // An empty or null first page installs the general empty view, attached to the list's
        // parent.
        if (cashList == null || cashList.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
        } else {
            adapter.setNewData(cashList);
        }
    }

    private void appendRecords(List<Cash> cashList) {
        smartRefreshLayout.finishLoadMore();

        // An empty later page only stops the load-more indicator and adds no rows.
        if (cashList != null && cashList.size() > 0) {
            adapter.addData(cashList);
        }
    }

    /**
     * Each month group becomes a header row of item type 1 carrying the month, followed by one
     * type 2 row per record copying the month, amount, status, description and date. Example:
     * months with 2 and 1 records give five rows, H r r H r. Null data or a null list gives an
     * empty list.
     */
    private List<Cash> toCashList(WithdrawalRecordBean data) {
        List<Cash> cashList = new ArrayList<>();
        if (data == null || data.list == null) {
            return cashList;
        }

        for (WithdrawalRecordBean.ListBean dateCash: data.list) {
            Cash cash = new Cash();
            cash.setItemType(1);
            cash.month = dateCash.month;
            cashList.add(cash);

            for (Cash subCash: dateCash.list) {
                Cash cash1 = new Cash();
                cash1.setItemType(2);
                cash1.month = dateCash.month;
                cash1.amoumt = subCash.amoumt;
                cash1.success = subCash.success;
                cash1.cashDesc = subCash.cashDesc;
                cash1.cashOutDate = subCash.cashOutDate;

                cashList.add(cash1);
            }
        }

        return cashList;
    }

    /**
     * Both showError overloads show the message as a toast.
     */
    @Override
    public void showError(int code, String msg) {
        ToastUtils.show2(msg);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show2(errorMsg);
    }

    /**
     * Left empty; this screen hides its indicator through hideLoading2 instead.
     */
    @Override
    public void hideLoading() {

    }
}
