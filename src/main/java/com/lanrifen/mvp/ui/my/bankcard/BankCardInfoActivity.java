/*
 * Shows one bank card's owner, bank, number and phone as passed in by the launching Intent, and
 * offers unbinding from a bottom sheet opened by the title bar's right-side control. initViews
 * reads the extras into fields, copies them into the bound TextViews, then subscribes to
 * BankCardEvent on RxBus so the screen closes itself whenever such an event arrives. Unbinding
 * routes to one of two identity screens depending on the stored user's pay-password status,
 * passing along the same bankId string.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.subscribers.DisposableSubscriber;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.mvp.model.event.BankCardEvent;
import com.lanrifen.mvp.ui.my.AccountSecurity.AuthenticationActivity;
import com.lanrifen.mvp.ui.my.AccountSecurity.CheckIdentityPasswordActivity;

public class BankCardInfoActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;

    @BindView(R.id.tv_cardOwner)
    TextView tvCardOwner;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.tv_bankCard)
    TextView tvBankCard;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    /**
     * Card details as received from the Intent extras; each is null when the caller omitted that
     * key, and a null shows as empty text in its TextView.
     */
    private String cardOwner;
    private String bankCard;
    private String mobile;
    private String bankName;
    private String bankId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_info;
    }

    @Override
    protected void initViews() {
        bankId = getIntent().getStringExtra("bankId");
        cardOwner = getIntent().getStringExtra("cardOwner");
        bankCard = getIntent().getStringExtra("bankCard");
        bankName = getIntent().getStringExtra("bankName");
        mobile = getIntent().getStringExtra("mobile");

        fillCardInfo();
        subscribeEvent();

        titleLayout.setTitle("银行卡信息")
                .setLeftBackListener(new BaseTitle.LeftBackListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                }).setRightImage(R.drawable.user_center_icon_onemore).setRightTextListener(new BaseTitle.RightTextListener() {
            @Override
            public void onRightTextClick() {

                // A new sheet and content view are built on each tap, so no dialog state carries
                // over between openings.
                BottomSheetDialog dialog = new BottomSheetDialog(BankCardInfoActivity.this);
                UnbindBanCardView view = new UnbindBanCardView(BankCardInfoActivity.this);
                view.setActionListener(new UnbindBanCardView.ActionListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onUnbind() {
                        // A status of 1 sends the user to the password check screen; any other
                        // value sends them to authentication. Both receive bankId so the next
                        // screen knows which card to unbind.
                        if (SharedPrefs.getUser().getUser().getPayPasswordStatus() == 1) {
                            Intent intent = new Intent(BankCardInfoActivity.this, CheckIdentityPasswordActivity.class);
                            intent.putExtra("bankId", bankId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(BankCardInfoActivity.this, AuthenticationActivity.class);
                            intent.putExtra("bankId", bankId);
                            startActivity(intent);
                        }
                        // The sheet is dismissed right after starting the next screen, so
                        // returning here shows the card details without the sheet.
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                // Touches outside the sheet do not close it; the cancel button or the back key
                // still do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Registers the subscription through addDisposable from SimpleActivity. Only the arrival of a
     * BankCardEvent matters: its fields are never read, and onError and onComplete take no action.
     */
    public void subscribeEvent() {
        addDisposable(RxBus.getDefault()
                .toObservable(BankCardEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onBankCardEvent((BankCardEvent) o);
                    }

                    public void onBankCardEvent(BankCardEvent event) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })

        );
    }

    private void fillCardInfo() {
        tvBankCard.setText(bankCard);
        tvBankName.setText(bankName);
        tvCardOwner.setText(cardOwner);
        tvMobile.setText(mobile);
    }
}
