/*
 * Shows the member's wallet: the money waiting for settlement, the money already received and the
 * money that can be withdrawn. It also shows a notice row when the data carries an outFalseRecord
 * with wrStatus 3. Taps on four views open the withdrawal record, earnings and withdrawal screens,
 * or close this one. initViews sets the immersive status bar and calls loadWalletInfo. That method
 * sends the request through the RxUtils transformers, stores the Disposable with addDisposable,
 * and hands each WalletHomeBean to showWalletInfo, which fills the text views bound from
 * activity_wallet.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.ApiObserver;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.bean.WalletHomeBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.StatusBarUtils;

public class MemberWalletActivity extends SimpleActivity implements ApiObserver.ErrorListener {

  /**
   * 跳转该界面的逻辑抽取
   */
  public static void start(Activity activity) {
    // Only a launching Activity is needed; no extras are passed, so the screen fetches all its
    // data itself.
    Intent intent =
        new Intent(activity, MemberWalletActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_wallet;
  }

  /**
   * These fields are filled by MemberWalletActivity_ViewBinding from activity_wallet and are null
   * again after unbind.
   */
  @BindView(R.id.ic_left)
  ImageView icLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_tip_can_out_income)
  TextView tvTipCanOutIncome;
  @BindView(R.id.tv_can_out_income)
  TextView tvCanOutIncome;
  @BindView(R.id.iv_withdrawal_record)
  TextView ivWithdrawalRecord;
  @BindView(R.id.tv_apply_remark)
  TextView tvApplyRemark;
  @BindView(R.id.ll_state_audit)
  LinearLayout llStateAudit;
  @BindView(R.id.tv_wait_setting_earn)
  TextView tvWaitSettingEarn;
  @BindView(R.id.tv_already_setting_earn)
  TextView tvAlreadySettingEarn;
  @BindView(R.id.fl_top)
  FrameLayout flTop;
  @BindView(R.id.tv_button)
  TextView tvButton;

  @Override
  protected void initViews() {
    StatusBarUtils.setImmersive(this);

    loadWalletInfo();
  }

  private void loadWalletInfo() {
    // The model call passes through RxUtils.schedulers and then dataTransformer before
    // subscribing, and the returned Disposable goes to addDisposable.
    addDisposable(App.getAppComponent().getModel()
        .getWalletHome()
        .compose(RxUtils.schedulers())
        .compose(RxUtils.dataTransformer())
        .subscribeWith(new ApiObserver<WalletHomeBean>(this) {
          @Override
          public void onNext(WalletHomeBean walletHomeBean) {
            handleWalletInfo(walletHomeBean);
          }

          public void handleWalletInfo(WalletHomeBean o) {
            showWalletInfo(o);
          }
        }));

    addDisposable(App.getAppComponent().getModel()
        .getWalletHome()
        .compose(RxUtils.schedulers())
        .compose(RxUtils.dataTransformer())
        .subscribeWith(new ApiObserver<WalletHomeBean>(this) {
          @Override
          public void onNext(WalletHomeBean walletHomeBean) {
            handleWalletInfo(walletHomeBean);
          }

          public void handleWalletInfo(WalletHomeBean o) {
            showWalletInfo(o);
          }
        }));
  }

  private void showWalletInfo(WalletHomeBean o) {
    // The cast comes before the division, so the fraction is kept. For an integral amount such as
    // 12345, this gives 123.45 instead of the 123 that integer division would give.
    tvWaitSettingEarn.setText(
        activity.getResources().getString(R.string.format_2f, (double) o.waitSettlementMoney / 100));
    tvAlreadySettingEarn.setText(
        activity.getResources().getString(R.string.format_2f, (double) o.totleReceiptMoney / 100));
    tvCanOutIncome.setText(
        activity.getResources().getString(R.string.format_2f, (double) o.ableApplyMoney / 100));
    // The null check comes first, so a missing record just hides the row. The row is shown only
    // when wrStatus equals 3.
    if (o.outFalseRecord != null && o.outFalseRecord.wrStatus == 3) {
      llStateAudit.setVisibility(View.VISIBLE);
      tvApplyRemark.setText(o.outFalseRecord.applyRemark);
    } else {
      llStateAudit.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError(int type, String errorMsg) {

  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public void hideLoading() {

  }

  @OnClick({
      R.id.ic_left, R.id.iv_withdrawal_record, R.id.tv_right, R.id.tv_button
  })
  public void onViewClicked(View view) {
    // Three cases open another screen on top of this one, and ic_left closes this one.
    switch (view.getId()) {
      case R.id.ic_left:
        finish();
        break;
      case R.id.iv_withdrawal_record:
        WithdrawalRecordActivity.start(this);
        break;
      case R.id.tv_right:
        EarningsActivity.start(this);
        break;
      case R.id.tv_button:
        WithDrawalActivity.start(this);
        break;
      default:
        break;
    }
  }
}
