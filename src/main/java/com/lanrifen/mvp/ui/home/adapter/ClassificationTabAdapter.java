/*
 * Shows category tabs with one of them marked as selected. The selected row gets the medium font,
 * the main color and a visible divider, and every other row gets the regular font and gray.
 * setSelectedPosition stores the new index and redraws every row.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.CategoryBaseBean;
import com.lanrifen.util.FontUtils;

import java.util.List;

public class ClassificationTabAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    public ClassificationTabAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab(helper, (CategoryBaseBean) item);
    }

    protected void bindTab(BaseViewHolder helper, CategoryBaseBean item) {
        TextView tv_des = helper.getView(R.id.tv_des);
        ImageView iv_devide = helper.getView(R.id.iv_devide);
        tv_des.setText(item.getCategoryName());
        // Both branches set the font, the color and the divider because recycled rows keep the
        // last item's style.
        if(helper.getLayoutPosition() == selectedPosition){
            tv_des.setTypeface(FontUtils.loadTypeface(mContext, R.font.price_medium));
            tv_des.setTextColor(mContext.getResources().getColor(R.color.main_color));
            iv_devide.setVisibility(View.VISIBLE);
        }else{
            tv_des.setTypeface(FontUtils.loadTypeface(mContext, R.font.price_regular));
            tv_des.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            iv_devide.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // A full refresh rebinds every row, so the previously selected row loses its highlight.
        notifyDataSetChanged();
    }

}
