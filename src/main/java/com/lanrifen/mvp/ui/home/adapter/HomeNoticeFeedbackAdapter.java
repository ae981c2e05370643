/*
 * Binds one notice-feedback entry: the avatar, title, time, reply message, feedback content and an
 * optional grid of images. bindFeedback gives the image list its own HomeNoticeFeedbackImgAdapter
 * in a three-column grid and builds a parallel list of LocalMedia paths. Tapping image n opens
 * PictureSelector's external preview at n across all images of the entry. With no images the grid
 * is hidden.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.NoticeFeedbackBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class HomeNoticeFeedbackAdapter extends BaseQuickAdapter<NoticeFeedbackBean.ListBean, BaseViewHolder> {

    public HomeNoticeFeedbackAdapter(int layoutResId, @Nullable List<NoticeFeedbackBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeFeedbackBean.ListBean item) {
        bindFeedback(helper, item);
    }

    protected void bindFeedback(BaseViewHolder helper, NoticeFeedbackBean.ListBean item) {
        //通知反馈图片
        RecyclerView recyclerView = helper.getView(R.id.recycleview);
        // A new three-column GridLayoutManager is set on every bind, replacing the one the
        // recycled view held.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        List<String> imgs = item.getImgs();

        if (imgs != null && imgs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            HomeNoticeFeedbackImgAdapter imgAdapter = new HomeNoticeFeedbackImgAdapter(R.layout.layout_notice_image, imgs);
            recyclerView.setAdapter(imgAdapter);

            // One LocalMedia is made per URL, in the same order as imgs, so the adapter position
            // passed to the preview points at the tapped image.
            final List<LocalMedia> localMedias = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgs.get(i));
                localMedias.add(localMedia);
            }

            // The cast requires mContext to be a SupportActivity; any other context throws
            // ClassCastException when an image is tapped.
            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 图片预览
                    com.luck.picture.lib.PictureSelector
                            .create((SupportActivity) mContext)
                            .themeStyle(R.style.picture_default_style2)
                            .openExternalPreview(position, localMedias);
                }
            });
        } else {
            // The grid is hidden for a null or empty list. Any adapter left from an earlier bind
            // stays on the view but is not shown.
            recyclerView.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // brand_img_icon shows until the avatar URL loads.
        Glide.with(mContext)
                .load(item.getHeadImg())
                .placeholder(R.drawable.brand_img_icon)
                .into(imageView);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getDateTime());
        helper.setText(R.id.tv_reply, item.getMessage());
        helper.setText(R.id.tv_feedback, item.getContent());
    }
}
