/*
 * Shows the earning detail layout with no further setup, as initViews does nothing.
 */
package com.lanrifen.mvp.ui.member;

import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;

/**
 * 收益明细
 */


public class EarningDetailActivity extends
        SimpleActivity {
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_earning_detail;
    }

    @Override
    protected void initViews() {

    }

}
