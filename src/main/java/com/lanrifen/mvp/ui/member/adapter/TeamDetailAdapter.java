/*
 * Shows team detail entries as title-and-description rows, except the last entry, which instead
 * hosts a nested list of promotion steps rendered by TeamDetailCourseAdapter. Rows whose title
 * contains 邀请码 get a copy button that is wired to the adapter's child-click handling.
 */
package com.lanrifen.mvp.ui.member.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.TeamDetailMapBean;

import java.util.List;

public class TeamDetailAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillTeamDetail(helper, (TeamDetailMapBean) item);
    }

    public TeamDetailAdapter(@Nullable List data) {
        super(R.layout.item_team_detail, data);
    }

    protected void fillTeamDetail(BaseViewHolder helper, TeamDetailMapBean item){

        // An entry becomes the nested-list row only by being last in the data; besides its title,
        // its promotionVOList is the only field used there.
        if(helper.getLayoutPosition() == getData().size() - 1){
            helper.setVisible(R.id.tv_desc, false);
            helper.setVisible(R.id.rcy_list, true);
            helper.setVisible(R.id.tv_copy, false);
            // A new adapter and LinearLayoutManager are set on each bind of this row, so the
            // nested list always reflects the current item's promotionVOList.
            TeamDetailCourseAdapter adapter = new TeamDetailCourseAdapter(item.promotionVOList);
            RecyclerView recyclerView = helper.getView(R.id.rcy_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            helper.setText(R.id.tv_title, item.title);
        }else{
            helper.setVisible(R.id.tv_desc, true);
            helper.setVisible(R.id.rcy_list, false);
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_desc, item.desc);
            // title must be non-null here, since contains is called on it directly.
            if(item.title.contains("邀请码")){
                helper.setVisible(R.id.tv_copy, true);
            }else{
                helper.setVisible(R.id.tv_copy, false);
            }

            // Registers tv_copy with BaseQuickAdapter's child-click handling, so the owner's
            // item-child-click listener receives the tap.
            helper.addOnClickListener(R.id.tv_copy);
        }
    }
}
