/*
 * Lists college articles of one type and opens the tapped article in WebActivity. onLazyLoad reads
 * the type, sets up an empty adapter and asks the presenter for page 1. The presenter replies
 * through showCourse, which replaces the adapter data. showHead belongs to the view contract and
 * draws nothing here.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.mvp.contract.CollegeContract;
import com.lanrifen.mvp.presenter2.CollegePresenter;
import com.lanrifen.mvp.model.bean.ArticlesBean;
import com.lanrifen.mvp.model.bean.CollegeCourseBean;
import com.lanrifen.mvp.model.bean.CollegeHeadBean;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.member.adapter.MemberCollegeBottomAdapter;

public class MemberCollegeFragment extends BaseFragment<CollegePresenter> implements CollegeContract.CollegeView {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    /**
     * The default is 1 both here and as the argument fallback, so a missing bundle or key gives
     * type 1.
     */
    private int collegeType=1;
    private MemberCollegeBottomAdapter bottomAdapter;

    public static MemberCollegeFragment newInstance(int type) {
        MemberCollegeFragment fragment = new MemberCollegeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("it_member_college", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        getFragmentComponent().injectMemberCollegeFragment(this);
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void onLazyLoad() {
        if (getArguments()!=null) {
            collegeType = getArguments().getInt("it_member_college",1);
        }

        // Starts with null data; setNewData in showCourse fills it.
        bottomAdapter = new MemberCollegeBottomAdapter(null);

        rcyList.setLayoutManager(new LinearLayoutManager(context));
        rcyList.setAdapter(bottomAdapter);

        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from bottomAdapter's data, which must hold ArticlesBean
                // items; its URL and name go to WebActivity under url and title.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ((ArticlesBean) bottomAdapter.getData().get(position)).articleUrl);
                intent.putExtra("title",((ArticlesBean) bottomAdapter.getData().get(position)).articleName);
                context.startActivity(intent);
            }
        });

        // Only page 1 is requested; this screen has no refresh or load-more.
        presenter.loadCollegeCourses(collegeType,1);
    }

    @Override
    public void showHead(CollegeHeadBean result) {
    }

    @Override
    public void showCourse(CollegeCourseBean result) {
        bottomAdapter.setNewData(result.list);
    }
}
