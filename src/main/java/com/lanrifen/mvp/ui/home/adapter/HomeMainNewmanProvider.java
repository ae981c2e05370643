/*
 * Builds the row of time tabs from the item's rush-buy list, with one custom tab per entry showing
 * its name and small title. Tabs are cleared first because the same tab layout is rebound when the
 * row is recycled, and each bind would otherwise append another full set. Entries flagged as
 * default are selected, and their two labels are coloured purple and set in the price_medium font.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.material.tabs.TabLayout;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.model.bean.RushBuyBean;
import com.lanrifen.util.FontUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.List;

public class HomeMainNewmanProvider extends BaseItemProvider<HomeIndexMapBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        bindTimeTabs(helper, data, position);
    }

    @Override
    public int viewType() {
        // Items of type 10 are routed to this provider.
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_timetag;
    }

    /***************************************************TIME_TAG*****************************************************/
    public void bindTimeTabs(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        SlidingTabLayout tabLayout = helper.getView(R.id.tabLayout);
        List<RushBuyBean> rushBuyList = data.getRushBuyList();
        tabLayout.removeAllTabs();
        // A null rush-buy list throws here, and an empty one leaves the layout with no tabs.
        for (int i = 0; i < rushBuyList.size(); i++) {
            RushBuyBean rushBuyBean = rushBuyList.get(i);
            TabLayout.Tab newTab = tabLayout.newTab();
            View view = View.inflate(mContext, R.layout.item_time_tab_layout, null);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_type = view.findViewById(R.id.tv_type);
            tv_time.setText(rushBuyBean.getName());
            tv_type.setText(rushBuyBean.getSmallTitle());
            newTab.setCustomView(view);
            tabLayout.addTab(newTab);
            if (rushBuyBean.getDefaultFlag() == 1) {
                // getTabAt(i) finds the new tab because it was just appended at index i. If
                // several entries carry flag 1, each select() replaces the previous one, so the
                // last stays selected while all keep the purple styling.
                tabLayout.getTabAt(i).select();
                tv_time.setTextColor(mContext.getResources().getColor(R.color.font_purple));
                tv_type.setTextColor(mContext.getResources().getColor(R.color.font_purple));
                tv_time.setTypeface(FontUtils.loadTypeface(mContext, R.font.price_medium));
                tv_type.setTypeface(FontUtils.loadTypeface(mContext, R.font.price_medium));
            }
        }
    }


}
