/*
 * Fills each row of a team member list from a MemberTeamUserBean. The library calls convert for
 * every row, which casts the item and hands it to bindUser. bindUser loads the avatar with a
 * default head image shown while it loads, sets the nickname, and always shows the same trainee
 * badge as the level image.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MemberTeamUserBean;

import java.util.List;

public class TeamDetailGiftAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast fails with ClassCastException for any item that is not a MemberTeamUserBean, so
        // the list must hold only that type.
        bindUser(helper, (MemberTeamUserBean) item);
    }

    public TeamDetailGiftAdapter(@Nullable List data) {
        super(R.layout.item_team, data);
    }

    protected void bindUser(BaseViewHolder helper, MemberTeamUserBean team) {
        Glide.with(mContext).load(team.headImage)
                .placeholder(R.drawable.members_img_head)
                .into((ImageView) helper.getView(R.id.iv_user_head));

        helper.setText(R.id.tv_user_name, team.nickName);

        Glide.with(mContext).load(R.drawable.team_img_trainee).into((ImageView) helper.getView(R.id.iv_user_level));
    }
}
