/*
 * Fills a single list with one of three row kinds chosen by the member type in the arguments: 410
 * gives product rows, 411 user rows and 412 food rows. The rows are built locally with fixed
 * values in onLazyLoad rather than requested. Any other type leaves the list without an adapter.
 * Each branch keeps its own adapter field.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrifen.R;
import com.lanrifen.base.SimpleFragment;
import com.lanrifen.mvp.model.bean.MemberTeamProductBean;
import com.lanrifen.mvp.model.bean.MemberTeamUserBean;
import com.lanrifen.mvp.model.bean.ProductFoodBean;
import com.lanrifen.mvp.ui.member.adapter.ProductFoodAdapter;
import com.lanrifen.mvp.ui.member.adapter.TeamDetailGiftAdapter;
import com.lanrifen.mvp.ui.member.adapter.TeamDetailProductAdapter;
import com.lanrifen.mvp.ui.widget.itemdecoration.HorizontalDecoration;
import com.lanrifen.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberDetailFragment extends SimpleFragment {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    private int memberType;
    private TeamDetailProductAdapter productAdapter;
    private TeamDetailGiftAdapter    giftAdapter;
    private ProductFoodAdapter foodAdapter;//商品adapter

    /**
     * The type is stored in the arguments bundle under the key that onLazyLoad reads back.
     */
    public static TeamMemberDetailFragment newInstance(int memberType) {
        TeamMemberDetailFragment fragment = new TeamMemberDetailFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putInt("it_member_team_member_type", memberType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_team_member_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onLazyLoad() {

        if (getArguments() == null) {
            return;
        }

        // When the argument is missing, 410 is used, which selects the product rows.
        memberType = getArguments().getInt("it_member_team_member_type", 410);

        rcyList.setLayoutManager(new LinearLayoutManager(context));
        // The divider thickness of 1dp is converted to pixels for the current screen.
        rcyList.addItemDecoration(new HorizontalDecoration(DeviceUtils.dpToPx(1.0F)));

        if (memberType == 410) {
            List<MemberTeamProductBean> list = new ArrayList<>();
            // Six product rows; the loop index is appended to each name so the rows can be told
            // apart.
            for (int i = 0; i < 6; i++) {
                MemberTeamProductBean bean = new MemberTeamProductBean();
                bean.goodsName = "兔姐" + i;
                bean.goodsPrice = "2000";
                bean.income = "100";
                bean.orderTime = "今日 8:00";
                list.add(bean);
            }
            productAdapter = new TeamDetailProductAdapter(list);
            rcyList.setAdapter(productAdapter);
        } else if (memberType == 411) {
            List<MemberTeamUserBean> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                MemberTeamUserBean bean = new MemberTeamUserBean();
                bean.nickName = "兔姐" + i;
                // Every user row gets a promote time of 0.
                bean.promoteTime = 0L;
                list.add(bean);
            }
            giftAdapter = new TeamDetailGiftAdapter(list);
            rcyList.setAdapter(giftAdapter);
        } else if (memberType == 412) {
            List<ProductFoodBean> list = new ArrayList<>();
            // The food adapter is built before its ten identical rows are added to the list, and
            // it is attached once the loop ends.
            foodAdapter = new ProductFoodAdapter(list);
            for (int i = 0; i < 10; i++) {
                ProductFoodBean foodBean = new ProductFoodBean();
                foodBean.goodsTitle = "韩国悦诗风吟隔离霜妆前乳40ml防本色家庭套装";
                foodBean.goodsPrice = "¥200.00";
                list.add(foodBean);
            }
            rcyList.setAdapter(foodAdapter);
        }

    }
}
