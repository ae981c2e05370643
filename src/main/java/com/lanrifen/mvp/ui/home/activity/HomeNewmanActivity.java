package com.lanrifen.mvp.ui.home.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.ShoppingCartView;
import com.lanrifen.mvp.presenter.ShoppingCartPresenter;

/**
 * New-user zone. Nothing starts it yet and its presenter makes no requests, so it only shows its
 * layout and a back button.
 */
public class HomeNewmanActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_newman;
    }

    /**
     * Nothing to set up: the layout and the bound back button are all this screen uses.
     */
    @Override
    protected void initViews() {
    }

    /**
     * Bound to iv_back through HomeNewmanActivity_ViewBinding.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
