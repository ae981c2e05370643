/*
 * Loads one shipment's tracking through the presenter when the screen opens and shows a loading
 * state until showLogistics runs. The trade id, waybill number and company code come from intent
 * extras. The result fills the three header text fields and the timeline list. The first timeline
 * entry gets the HEADER item type and the others get CONTENT.
 */
package com.lanrifen.mvp.ui.order;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.order.LogisticsContract;
import com.lanrifen.mvp.model.bean.LogisticsDetailBean;
import com.lanrifen.mvp.presenter.order.LogisticsPresenter;
import com.lanrifen.mvp.ui.order.adapter.LogisticsDetailAdapter;

/**
 * Logistics tracking of one shipment: the carrier, the waybill number and the delivery timeline,
 * newest entry first.
 */
public class LogisticsDetailActivity extends BaseActivity<LogisticsPresenter> implements LogisticsContract.LogisticsView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    /**
     * Starts empty; showLogistics fills it or shows the empty view.
     */
    private LogisticsDetailAdapter adapter;

    /**
     * Injection provides the presenter that initViews calls.
     */
    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("物流详情");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(this::finish);
        // The list is set up before the request, so a result can arrive at any time after it.
        adapter = new LogisticsDetailAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(activity));
        rcyList.setAdapter(adapter);
        // The presenter sends its second and third arguments as orderNum and companyCode.
        showLoading();
        // A missing extra reaches the presenter as null.
        presenter.loadLogisticsDetail(getIntent().getStringExtra("it_logistics_shop_tradeId"),
                getIntent().getStringExtra("it_logistics_order_num"),
                getIntent().getStringExtra("it_logistics_company_code"));
    }

    @Override
    public void showLogistics(LogisticsDetailBean logistics) {
        // The loading state opened in initViews is closed before anything is filled.
        hideLoading2();
        tvCompanyName.setText(logistics.companyName);
        tvOrderNum.setText(logistics.orderNum);
        tvState.setText(logistics.currentStateStr);
        // With no timeline, the header texts are still set and the list shows the general empty
        // view.
        if (logistics.deliveryInfos == null || logistics.deliveryInfos.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
            return;
        }
        // The adapter has a layout only for HEADER and CONTENT: the newest entry is the header.
        for (int i = 0; i < logistics.deliveryInfos.size(); i++) {
            // For three entries, the types are HEADER, CONTENT, CONTENT; the types must be set
            // before setNewData so each row gets the right layout.
            logistics.deliveryInfos.get(i).setItemType(i == 0 ? LogisticsDetailBean.DeliveryInfosBean.HEADER : LogisticsDetailBean.DeliveryInfosBean.CONTENT);
        }
        adapter.setNewData(logistics.deliveryInfos);
    }
}
