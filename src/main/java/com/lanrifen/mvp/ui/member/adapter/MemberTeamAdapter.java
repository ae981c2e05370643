/*
 * Lists team members in item_team rows with a circular avatar, nickname and a direct badge. Each
 * row also gets a date line and a level icon, and what these show depends on the teamType given to
 * the constructor. For 403 the date comes from promoteTime and the icon from userLevel; for 404
 * the date comes from joinTime and one fixed ordinary icon is used.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MemberTeamUserBean;
import com.lanrifen.util.DateTimeUtils;

import java.util.List;

/**
 * 成员团队列表
 */
public class MemberTeamAdapter extends BaseQuickAdapter {

    /**
     * Set once at construction and read on every bind; only 403 and 404 trigger the date and level
     * logic.
     */
    private int teamType;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillTeamMember(helper, (MemberTeamUserBean) item);
    }

    public MemberTeamAdapter(@Nullable List<MemberTeamUserBean> data, int teamType) {
        super(R.layout.item_team, data);
        this.teamType = teamType;
    }

    protected void fillTeamMember(BaseViewHolder helper, MemberTeamUserBean item){
        Glide.with(mContext).load(item.headImage).placeholder(R.drawable.members_img_head).transform(new CircleCrop()).into((ImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tv_user_name, item.nickName);
        // Only a direct value of exactly 1 shows the badge; 0, 2 or any other value hides it.
        if(item.direct == 1){
            helper.getView(R.id.iv_user_direct).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_user_direct).setVisibility(View.GONE);
        }

        if(teamType == 403){
            // A timestamp of 0 or below hides the date line; a positive one is formatted by
            // DateTimeUtils and inserted into promote_time_f.
            if(item.promoteTime > 0){
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_date, mContext.getString(R.string.promote_time_f, DateTimeUtils.formatDateTime(item.promoteTime)));
            }else{
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
            }
            // Level 1 maps to the topthree icon and level 3 to topone, so the numbers run opposite
            // to the icon names.
            if(item.userLevel == 1){
                Glide.with(mContext).load(R.drawable.member_icon_topthree).into((ImageView) helper.getView(R.id.iv_user_level));
            }else if(item.userLevel == 2){
                Glide.with(mContext).load(R.drawable.member_icon_toptwo).into((ImageView) helper.getView(R.id.iv_user_level));
            }else if(item.userLevel == 3){
                Glide.with(mContext).load(R.drawable.member_icon_topone).into((ImageView) helper.getView(R.id.iv_user_level));
            }

        }else if (teamType == 404){
            if(item.joinTime > 0){
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                // The join time is shown through the same promote_time_f format string.
                helper.setText(R.id.tv_date, mContext.getString(R.string.promote_time_f, DateTimeUtils.formatDateTime(item.joinTime)));
            }else{
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
            }

            Glide.with(mContext).load(R.drawable.team_img_ordinary).into((ImageView) helper.getView(R.id.iv_user_level));
        }
    }
}
