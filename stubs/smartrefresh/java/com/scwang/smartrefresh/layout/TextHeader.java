package com.scwang.smartrefresh.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Part of the SmartRefreshLayout replacement: default header, a line following the refresh state. */
final class TextHeader extends TextPart implements RefreshHeader {

    TextHeader(Context context) {
        super(context, "下拉可以刷新");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) {
            text.setText("下拉可以刷新");
        } else if (newState == RefreshState.ReleaseToRefresh) {
            text.setText("释放立即刷新");
        } else if (newState == RefreshState.Refreshing) {
            text.setText("正在刷新...");
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        text.setText(success ? "刷新完成" : "刷新失败");
        return 300;
    }
}
