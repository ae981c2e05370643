/*
 * Shows the about screen: the title bar's back arrow closes the activity, and the version label is
 * filled from ChannelUtils.getVersionName when the views are set up.
 */
package com.lanrifen.mvp.ui.my;

import android.widget.TextView;

import butterknife.BindView;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.ChannelUtils;

public class AboutXituActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.versionName)
    TextView versionName;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_about_xitu;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // The version is read once in initViews, and the label does not change while the screen
        // stays open.
        versionName.setText(""+ ChannelUtils.getVersionName(this));
    }
}
