/*
 * Wires ProductShareFragmrnt's views and clicks to its layout and later undoes it. The constructor
 * finds each bound view by ID in source, failing if one is missing or of the wrong type, and
 * stores it in the fragment's field. Both publish buttons get a debouncing listener that forwards
 * to onViewClicked, and unbind clears those fields and listeners.
 */
package com.lanrifen.mvp.ui.product.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.lanrifen.R;

public class ProductShareFragmrnt_ViewBinding implements Unbinder {
    private ProductShareFragmrnt target;

    /**
     * Kept so unbind can detach the listeners after the fragment's fields are cleared.
     */
    private View viewLoadPublish;
    private View viewOnekeyPublish;

    @UiThread
    public ProductShareFragmrnt_ViewBinding(final ProductShareFragmrnt target, View source) {
        this.target = target;

        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.rladdimageview = Utils.findRequiredViewAsType(source, R.id.rl_addimageview, "field 'rladdimageview'", RelativeLayout.class);
        target.tvHeadNickname = Utils.findRequiredViewAsType(source, R.id.tv_headNickname, "field 'tvHeadNickname'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", NiceVideoPlayer.class);
        target.ivHeadPicUrl = Utils.findRequiredViewAsType(source, R.id.iv_headPicUrl, "field 'ivHeadPicUrl'", ImageView.class);
        target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_shareCount, "field 'tvShareCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_load_publish, "method 'onViewClicked'");
        viewLoadPublish = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_onekey_publish, "method 'onViewClicked'");
        viewOnekeyPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductShareFragmrnt target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.rladdimageview = null;
        target.tvHeadNickname = null;
        target.tvContent = null;
        target.videoView = null;
        target.ivHeadPicUrl = null;
        target.tvShareCount = null;

        // Removing the listeners stops these views from holding on to the fragment.
        viewLoadPublish.setOnClickListener(null);
        viewLoadPublish = null;
        viewOnekeyPublish.setOnClickListener(null);
        viewOnekeyPublish = null;
    }
}
