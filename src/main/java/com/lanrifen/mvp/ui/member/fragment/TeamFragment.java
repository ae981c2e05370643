/*
 * Shows a paged list of team members for the member type passed in the arguments, filtered by a
 * choice made in a drop-down popup. Requests go straight to the app model through Rx, and the page
 * number sent with each request decides whether its result replaces the list (page 1) or is
 * appended to it. pageNo, filterType and requestType are fields shared by the first load, the
 * refresh and load-more listener and the popup's selection callback, so choosing a filter restarts
 * at page 1. Tapping a row opens the detail screen for that user.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.SimpleFragment;
import com.lanrifen.mvp.model.bean.MemberTeamBean;
import com.lanrifen.mvp.model.bean.MemberTeamUserBean;
import com.lanrifen.mvp.ui.member.MemberFriendsSelectPopup;
import com.lanrifen.mvp.ui.member.TeamDetailActivity;
import com.lanrifen.mvp.ui.member.adapter.MemberTeamAdapter;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;

/**
 * Description: 我的团队 Tab 直系好友、其他好友、全部（所有好友）
 */
public class TeamFragment extends SimpleFragment {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_select_type)
    TextView          tvSelectType;
    @BindView(R.id.iv_select_indicator)
    ImageView         ivSelectIndicator;
    @BindView(R.id.ll_indicator)
    LinearLayout      llIndicator;
    @BindView(R.id.view_rcy_over)
    View              viewRcyOver;
    /**
     * Created on the first tap of the indicator and reused by every later tap.
     */
    private MemberFriendsSelectPopup indicatorPopup; //指示气泡
    private int                      memberType;
    private int                      filterType = 2; //0：其他好友，1：直系好友，2：全部好友
    private int                      pageNo     = 1; //加载页
    private MemberTeamAdapter      memberAdapter;
    /**
     * Set in onLazyLoad from memberType (1 for 403, 0 for anything else) and sent as the first
     * argument of every team request.
     */
    private int                      requestType   = 1;

    public static TeamFragment newInstance(int memberType) {
        TeamFragment fragment = new TeamFragment();
        Bundle       bundle   = new Bundle();
        bundle.putInt("it_member_team_type", memberType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_team;
    }

    //我的团队列表
    private void requestTeamList(int type, int subUserType, final int pageNo) {
        // The schedulers transformer is applied first, then the data transformer; onNext casts
        // what comes out to MemberTeamBean and passes it to handleBean.
        addDisposable(App.getAppComponent().getModel().getMemberTeam(type, subUserType, pageNo)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object bean) {
                        handleBean((MemberTeamBean) bean);
                    }

                    public void handleBean(MemberTeamBean bean) {
                        // Checks the page sent with this request (the final parameter), not the
                        // field: a refresh sends 1 and replaces the list, while a load more from
                        // page 1 sends 2 and appends, even if the field has changed since.
                        if (pageNo == 1) {
                            showTeamList(bean);
                        } else {
                            appendTeamList(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both the refresh and the load-more indicators are stopped,
                        // because either gesture may have started this request.
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));

    }

    private void showTeamList(MemberTeamBean bean) {

        smartRefreshLayout.finishRefresh();

        // A null or empty first page clears old rows and shows the team empty layout inside the
        // RecyclerView's parent.
        if (bean.list == null || bean.list.size() == 0) {
            memberAdapter.setNewData(null);
            memberAdapter
                    .setEmptyView(R.layout.view_empty_team, (ViewGroup) rcyList.getParent());
            return;
        }

        memberAdapter.setNewData(bean.list);

    }

    private void appendTeamList(MemberTeamBean bean) {
        smartRefreshLayout.finishLoadMore();
        // An empty later page adds nothing and only stops the load-more spinner.
        if (bean.list != null && bean.list.size() > 0) {
            memberAdapter.addData(bean.list);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onLazyLoad() {

        if (getArguments() == null) {
            return;
        }

        // When the argument is missing, 403 is used, which also makes requestType 1 below.
        memberType = getArguments().getInt("it_member_team_type", 403);

        ArrayList<MemberTeamUserBean> users = new ArrayList<>();
        memberAdapter = new MemberTeamAdapter(users, memberType);
        rcyList.setLayoutManager(new LinearLayoutManager(context));
        rcyList.setAdapter(memberAdapter);

        if (memberType == 403) {
            requestType = 1;
        } else {
            requestType = 0;
        }

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens that friend's detail (any type but 302 is the friend mode).
                Intent intent = new Intent(context, TeamDetailActivity.class);
                intent.putExtra("it_team_detail_type", memberType);
                // The user id comes from the adapter's current data at the tapped position, so
                // rows added by load more are covered as well.
                intent.putExtra("it_team_detail_friends_id", ((MemberTeamUserBean) adapter.getData().get(position)).userId);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and the current filter and request type
                // go with it.
                pageNo++;
                requestTeamList(requestType, filterType, pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                requestTeamList(requestType, filterType, pageNo);
            }
        });

        // The first load uses the default filter 2 until the popup changes it.
        pageNo = 1;
        requestTeamList(requestType, filterType, pageNo);

    }


    @OnClick(R.id.ll_indicator)
    public void onViewClicked() {

        // The listener is attached only once, when the popup is created, so it reads the fragment
        // fields through TeamFragment.this each time it fires.
        if (indicatorPopup == null) {
            indicatorPopup = new MemberFriendsSelectPopup(getActivity());
            indicatorPopup.setListener(new MemberFriendsSelectPopup.FilterSelectListener() {
                @Override
                public void onTypeSelected(int filterType) {
                    // The parameter has the same name as the field, so the field is named through
                    // TeamFragment.this.
                    TeamFragment.this.filterType = filterType;
                    // A new filter restarts at page 1, so its result replaces the list instead of
                    // being appended to rows from the old filter.
                    pageNo = 1;
                    requestTeamList(requestType, TeamFragment.this.filterType, pageNo);
                    // The label follows the filter: 0 gives 其他, 1 gives 直系, 2 gives 全部; any other
                    // value leaves the label as it was.
                    if (TeamFragment.this.filterType == 0) {
                        tvSelectType.setText("其他");
                    } else if (TeamFragment.this.filterType == 1) {
                        tvSelectType.setText("直系");
                    } else if (TeamFragment.this.filterType == 2) {
                        tvSelectType.setText("全部");
                    }
                }

                @Override
                public void onDismissed() {
                    // Dismissal undoes what opening did: the overlay view is hidden and the arrow
                    // points down again.
                    viewRcyOver.setVisibility(View.GONE);
                    ivSelectIndicator.setImageResource(R.drawable.member_img_arrow_down);
                }
            });
        }

        // Each tap shows the popup for the indicator row, then shows the overlay on top of the
        // list and turns the arrow up until onDismissed.
        indicatorPopup.showPopup(indicatorPopup, llIndicator);
        viewRcyOver.setVisibility(View.VISIBLE);
        ivSelectIndicator.setImageResource(R.drawable.member_img_arrow_up);

    }

}
