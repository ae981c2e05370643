package com.scwang.smartrefresh.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Part of the SmartRefreshLayout replacement: default footer, a line following the load-more state. */
final class TextFooter extends TextPart implements RefreshFooter {

    TextFooter(Context context) {
        super(context, "上拉加载更多");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        if (newState == RefreshState.PullUpToLoad) {
            text.setText("上拉加载更多");
        } else if (newState == RefreshState.ReleaseToLoad) {
            text.setText("释放立即加载");
        } else if (newState == RefreshState.Loading) {
            text.setText("正在加载...");
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        text.setText(success ? "加载完成" : "加载失败");
        return 200;
    }
}
