/*
 * Renders a vertical list of promotion steps. Each row shows a date and a level name, with top and
 * bottom divider lines whose visibility depends on the row's position.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.TeamDetailBean;
import com.lanrifen.util.DateTimeUtils;

import java.util.List;

public class TeamDetailCourseAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillCourseItem(helper, (TeamDetailBean.PromotionVO) item);
    }

    public TeamDetailCourseAdapter(@Nullable List data) {
        super(R.layout.item_team_detial_licheng, data);
    }

    protected void fillCourseItem(BaseViewHolder helper, TeamDetailBean.PromotionVO item){

        // The last-row check comes first, so in a one-item list position 0 takes this branch: top
        // divider shown, bottom hidden. In a list of three, the rows get bottom-only, both, and
        // top-only dividers.
        if(helper.getLayoutPosition() == getData().size() - 1){
            helper.setVisible(R.id.view_divider_top, true);
            helper.setVisible(R.id.view_divider_bottom, false);
        }else if(helper.getLayoutPosition() == 0){
            helper.setVisible(R.id.view_divider_top, false);
            helper.setVisible(R.id.view_divider_bottom, true);
        }else{
            helper.setVisible(R.id.view_divider_top, true);
            helper.setVisible(R.id.view_divider_bottom, true);
        }

        StringBuffer sb = new StringBuffer();
        // A time of 0 or below omits the date and its four-space gap, and an empty levelName is
        // skipped, so with both missing the line is empty.
        if(item.growupTime > 0){
            sb.append(DateTimeUtils.formatDate(item.growupTime));
            sb.append("    ");
        }

        if(!TextUtils.isEmpty(item.levelName)){
            sb.append(item.levelName);
        }

        helper.setText(R.id.tv_course, sb.toString());
    }
}
