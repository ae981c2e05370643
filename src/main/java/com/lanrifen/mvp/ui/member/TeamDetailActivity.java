/*
 * Shows one team member's profile: a header with avatar, name and level badge, an optional WeChat
 * row, and a list of label/value rows. initViews reads the detail type and friend id from the
 * launching intent, sets up the list and asks the presenter for data. Type 302 loads a summary
 * with no id, and any other type loads the detail for friendsId. The presenter answers through
 * showDetail or showDetailPage, which fill the header and replace the list with rows from
 * buildFriendItems or buildInviteItems. The row copy buttons and the WeChat copy button both put
 * text on the clipboard.
 */
package com.lanrifen.mvp.ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.TeamDetailContract;
import com.lanrifen.mvp.model.bean.TeamDetailBean;
import com.lanrifen.mvp.model.bean.TeamDetailMapBean;
import com.lanrifen.mvp.presenter2.TeamDetailPresenter;
import com.lanrifen.mvp.ui.member.adapter.TeamDetailAdapter;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.DateTimeUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailActivity extends BaseActivity<TeamDetailPresenter> implements TeamDetailContract.TeamDetailView {

    @BindView(R.id.ic_left)
    ImageView icLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ic_user_head)
    ImageView icUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ic_user_level)
    ImageView icUserLevel;
    @BindView(R.id.tv_remind_add_wechat)
    TextView tvRemindAddWechat;
    @BindView(R.id.tv_wechat_code)
    TextView tvWechatCode;
    @BindView(R.id.tv_copy_wechat)
    TextView tvCopyWechat;
    @BindView(R.id.ll_wechat_code)
    LinearLayout llWechatCode;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    /**
     * Defaults to 302 and is overwritten from the intent in initViews; it picks both the presenter
     * call and the title.
     */
    private int detailType = 302;
    /**
     * Stays 0 when the intent carries no id; only the non-302 branch reads it.
     */
    private long friendsId;

    private TeamDetailAdapter adapter;

    @Override
    protected void initPresenterData() {
        // Injects this activity's dependencies through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        //获取传递的Type值
        detailType = getIntent().getIntExtra("it_team_detail_type", 302);
        friendsId = getIntent().getLongExtra("it_team_detail_friends_id", 0);
        // Starts empty; rows arrive through setNewData once the presenter responds.
        adapter = new TeamDetailAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_copy) {
                    // Reads from the field rather than the callback's adapter parameter. The
                    // position indexes the row list built by buildFriendItems or buildInviteItems,
                    // so the copied text is that row's value, for example the phone number on the
                    // first friend row.
                    String desc = ((TeamDetailMapBean) TeamDetailActivity.this.adapter.getData().get(position)).desc;
                    DeviceUtils.copyToClipboard(activity, desc);
                    ToastUtils.show2("复制成功");
                }
            }
        });
        // Type 302 hides both WeChat header views before any data arrives. Every other value,
        // including an unexpected one, loads by friendsId even when that id is 0.
        if (detailType == 302) {
            tvRemindAddWechat.setVisibility(View.GONE);
            llWechatCode.setVisibility(View.GONE);

            //加载数据
            presenter.loadTeamSummary();
            tvTitle.setText("个人详情");
        } else {
            //加载数据
            presenter.loadTeamDetail(friendsId);
            tvTitle.setText("好友详情");
        }
    }

    @Override
    public void showDetail(final TeamDetailBean bean) {
        tvUserName.setText(bean.nickName);
        Glide.with(this).load(bean.headImage).transform(new CircleCrop()).placeholder(R.drawable.members_img_head).into(icUserHead);
        // Levels 1, 2 and 3 each load their own badge drawable. Any other level loads nothing, so
        // the badge keeps whatever it showed before.
        if (bean.userLevel == 1) {
            Glide.with(this).load(R.drawable.member_bg_topthree).into(icUserLevel);
        } else if (bean.userLevel == 2) {
            Glide.with(this).load(R.drawable.member_bg_toptwo).into(icUserLevel);
        } else if (bean.userLevel == 3) {
            Glide.with(this).load(R.drawable.member_bg_topone).into(icUserLevel);
        }

        // A null or empty WeChat id shows the reminder instead of the id row. Otherwise the id is
        // shown with a prefix, and the copy button copies the bare id without that prefix.
        if (TextUtils.isEmpty(bean.remarkWebchat)) {
            tvRemindAddWechat.setVisibility(View.VISIBLE);
            llWechatCode.setVisibility(View.GONE);
        } else {
            tvRemindAddWechat.setVisibility(View.GONE);
            llWechatCode.setVisibility(View.VISIBLE);
            tvWechatCode.setText("微信号:" + bean.remarkWebchat);
            // The listener captures this bean, so a later showDetail call replaces it with one
            // that copies the newer id.
            tvCopyWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.copyToClipboard(activity, bean.remarkWebchat);
                    ToastUtils.show2("复制成功");
                }
            });
        }

        // setNewData replaces the whole list, so a repeated response doesn't add duplicate rows.
        adapter.setNewData(buildFriendItems(bean));
    }

    @Override
    public void showDetailPage(TeamDetailBean bean) {
        // Same header steps as showDetail, but the WeChat views are left as they are.
        tvUserName.setText(bean.nickName);
        Glide.with(this).load(bean.headImage).transform(new CircleCrop()).placeholder(R.drawable.members_img_head).into(icUserHead);
        if (bean.userLevel == 1) {
            Glide.with(this).load(R.drawable.member_bg_topthree).into(icUserLevel);
        } else if (bean.userLevel == 2) {
            Glide.with(this).load(R.drawable.member_bg_toptwo).into(icUserLevel);
        } else if (bean.userLevel == 3) {
            Glide.with(this).load(R.drawable.member_bg_topone).into(icUserLevel);
        }

        adapter.setNewData(buildInviteItems(bean));
    }

    /**
     * Six rows in fixed order. joinDays gets a day suffix, so 15 becomes "15天". allCost goes
     * through NumberUtils.formatCents into the rmb_s string, and lastTradeTime goes through
     * DateTimeUtils.formatDateTime.
     */
    private List<TeamDetailMapBean> buildFriendItems(TeamDetailBean bean) {
        List<TeamDetailMapBean> items = new ArrayList<>();
        items.add(new TeamDetailMapBean("手机号", bean.mobile));
        items.add(new TeamDetailMapBean("邀请人", bean.refName));
        items.add(new TeamDetailMapBean("加入时间", bean.joinDays + "天"));
        items.add(new TeamDetailMapBean("累计消费", this.getString(R.string.rmb_s, NumberUtils.formatCents(bean.allCost))));
        items.add(new TeamDetailMapBean("最近消费", DateTimeUtils.formatDateTime(bean.lastTradeTime)));
        items.add(new TeamDetailMapBean("喜兔历程", bean.promoteList));
        return items;
    }

    /**
     * Four rows: the invite code takes the phone row's place, and there are no spending rows.
     */
    private List<TeamDetailMapBean> buildInviteItems(TeamDetailBean bean) {
        List<TeamDetailMapBean> items = new ArrayList<>();
        items.add(new TeamDetailMapBean("邀请码", bean.inviteCode));
        items.add(new TeamDetailMapBean("邀请人", bean.refName));
        items.add(new TeamDetailMapBean("加入时间", bean.joinDays + "天"));
        items.add(new TeamDetailMapBean("喜兔历程", bean.promoteList));
        return items;
    }

    /**
     * ic_left finishes the activity; every other id falls through to default.
     */
    @OnClick({R.id.ic_left, R.id.tv_remind_add_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_left:
                finish();
                break;
            default:
                break;
        }
    }
}
