/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout whose image steps through the frames of
 * a frame animation while the user pulls, then plays that animation during the refresh. The
 * constructor inflates the layout and takes the image's background as the shared
 * AnimationDrawable. onMoving then picks single frames by pull ratio, onStateChanged updates the
 * title and starts playback on Refreshing, and onFinish stops playback and shows the outcome. The
 * progress image in the layout must have an AnimationDrawable background, or the cast in the
 * constructor throws.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrifen.R;

public class AnimatedRefreshHeader implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private View headerView;
    private ImageView progressImage;
    private TextView titleText;

    /**
     * Shared by onMoving, onStateChanged and onFinish: frames are picked by hand while dragging
     * and play automatically only during a refresh.
     */
    private AnimationDrawable progressDrawable;

    public AnimatedRefreshHeader(Context context) {
        // Inflated without a parent, so the root element's layout_* attributes are not applied
        // here.
        headerView = LayoutInflater.from(context).inflate(R.layout.smart_refresh_layout_header, null);
        progressImage = headerView.findViewById(R.id.srl_classics_progress);
        progressDrawable = (AnimationDrawable) progressImage.getBackground();
        titleText = headerView.findViewById(R.id.srl_classics_title);
    }

    @NonNull
    @Override
    public View getView() {
        return headerView;
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    // Picks the animation frame that matches how far the header has been pulled
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // A ratio of 1 or more leaves the current frame alone. Below that, everything under 0.2
        // gives one frame, and each further 0.05 step maps to a fixed frame index. For example,
        // 0.42 falls in [0.4, 0.45) and selects frame 7, while 0.62 selects frame 12.
        if (!(percent >= 1f)) {
            if (percent < 0.2) {
                progressDrawable.selectDrawable(1);
            } else if (percent < 0.25) {
                progressDrawable.selectDrawable(3);
            } else if (percent < 0.3) {
                progressDrawable.selectDrawable(4);
            } else if (percent < 0.35) {
                progressDrawable.selectDrawable(5);
            } else if (percent < 0.4) {
                progressDrawable.selectDrawable(6);
            } else if (percent < 0.45) {
                progressDrawable.selectDrawable(7);
            } else if (percent < 0.5) {
                progressDrawable.selectDrawable(8);
            } else if (percent < 0.55) {
                progressDrawable.selectDrawable(9);
            } else if (percent < 0.6) {
                progressDrawable.selectDrawable(10);
            } else if (percent < 0.65) {
                progressDrawable.selectDrawable(12);
            } else if (percent < 0.7) {
                progressDrawable.selectDrawable(13);
            } else if (percent < 0.75) {
                progressDrawable.selectDrawable(14);
            } else if (percent < 0.8) {
                progressDrawable.selectDrawable(15);
            } else if (percent < 0.85) {
                progressDrawable.selectDrawable(16);
            } else if (percent < 0.9) {
                progressDrawable.selectDrawable(17);
            } else if (percent < 0.95) {
                progressDrawable.selectDrawable(18);
            } else if (percent < 1f) {
                progressDrawable.selectDrawable(19);
            }
        }
     }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout,
            @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        // Only these three states change the header; any other new state keeps the previous title
        // and playback.
        switch(newState){
            case PullDownToRefresh :
                titleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放即可刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新");
                // Starts playback, which keeps going until onFinish stops it.
                progressDrawable.start();
                break;
        }
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        // Stops only a running animation, so a finish that never passed through Refreshing changes
        // nothing here.
        if (progressDrawable != null && progressDrawable.isRunning()) {
            progressDrawable.stop();
        }
        if(success)
            titleText.setText("刷新完成");
        else
            titleText.setText("刷新失败");
        // Milliseconds SmartRefreshLayout waits before closing the header, so the result text
        // stays visible that long.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, which matches the empty onHorizontalDrag.
        return false;
    }
}
