/*
 * Withdrawal screen where the user enters an amount, picks one of their bank cards and submits a
 * cash-out request through the presenter. Amounts are kept as whole hundredths in long fields. The
 * text watcher turns the typed decimal into hundredths, caps it at the balance loaded in showInfo
 * and stores it in cashAmount. Pressing the confirm button sends amount, card and balance to the
 * presenter's verify step. The contract callbacks here show profile or real-name prompts, or a
 * confirmation dialog that leads to pay-password or SMS-code entry, and submitWithdrawal packs the
 * chosen credential into a JSON body. One shared CountDownTimer field drives every SMS countdown
 * and is cancelled in onDestroy.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.contract.WithdrawalContract;
import com.lanrifen.mvp.presenter2.WithDrawalPresenter;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.DrawalVerifyBean;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;
import com.lanrifen.mvp.ui.my.AccountSecurity.RealAuthenticationActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;
import com.lanrifen.mvp.ui.my.bankcard.AddBankCardActivity;
import com.lanrifen.widget.NormalDialog;
import com.lanrifen.widget.VerificationCodeDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WithDrawalActivity extends BaseActivity<WithDrawalPresenter> implements WithdrawalContract.WithdrawalView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_divider)
    View titleDivider;
    @BindView(R.id.iv_tip_add)
    ImageView ivTipAdd;
    @BindView(R.id.rl_add_bank_card)
    RelativeLayout rlAddBankCard;
    @BindView(R.id.tv_tip_withdrawal)
    TextView tvTipWithdrawal;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.ic_edit_close)
    ImageView icEditClose;
    @BindView(R.id.tv_all_withdrawal)
    TextView tvAllWithdrawal;
    @BindView(R.id.rl_edt_money)
    RelativeLayout rlEdtMoney;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_name_desc)
    TextView tvBankNameDesc;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    /**
     * Last info delivered to showInfo; it is null until the first load, which is why the watcher,
     * the card selector and the full-amount button all check it before use.
     */
    private WithDrawalInfo withDrawalInfo;
    /**
     * Id of the card the withdrawal goes to: set to the default card in showInfo, replaced when a
     * card is picked in the selector sheet, and 0 until either happens.
     */
    private long bankCardId;
    /**
     * Single timer shared by the SMS dialog and the pay-password sheet; each start cancels the
     * previous one first so only one countdown updates a label, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * The intent carries no extras; everything the screen shows is fetched in onResume.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, WithDrawalActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once lets a card added in AddBankCardActivity show
        // up when the user comes back here.
        presenter.loadWithdrawalInfo();
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.withdrawal_);
        tvRight.setText(R.string.withdrawal_explain);
        // onTextChanged normalises the characters; afterTextChanged enables the button, caps the
        // value and records the amount in hundredths. Every setText inside fires the watcher again
        // on the new text, so each rule must leave text it already accepts unchanged.
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "1.234" has length 5 and the dot at index 1, so 5 - 1 - 1 = 3
                    // digits follow it; the text is cut to end index 1 + 2 + 1 = 4, giving "1.23",
                    // and the caret moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {//小数点后超过两位时截断
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        edtMoney.setText(s);
                        edtMoney.setSelection(s.length());
                    }
                }

                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // Only fires when the whole text is a single "."; it becomes "0." and the
                    // caret goes after the dot at position 2.
                    s = "0" + s;
                    edtMoney.setText(s);
                    edtMoney.setSelection(2);
                }

                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // Example: "05" or "00" is reset to "0", while "0.5" passes; a lone "0" is
                    // skipped by the length check.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtMoney.setText(s.subSequence(0, 1));
                        edtMoney.setSelection(1);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button needs loaded info with at least one card and non-empty text; it does
                // not check that the text parses or is positive.
                if (withDrawalInfo != null && withDrawalInfo.cardVOList != null && withDrawalInfo.cardVOList.size() > 0 && editable.toString().length() > 0) {
                    tvButton.setEnabled(true);
                } else {
                    tvButton.setEnabled(false);

                }
                if (editable.toString().length() > 0) {
                    icEditClose.setVisibility(View.VISIBLE);
                    long cash = 0;
                    try {
                        // Converts the typed amount to hundredths with rounding, e.g. "12.34"
                        // gives 1234; rounding absorbs the small error of the double
                        // multiplication.
                        cash = Math.round(Double.valueOf(editable.toString().trim()) * 100);
                        // Example: with 1000 available and "12.34" typed, 1234 > 1000, so the text
                        // becomes "10.0"; that setText re-runs the watcher, which parses 1000,
                        // passes the check and stores it. The early return keeps the over-limit
                        // value out of cashAmount.
                        if (withDrawalInfo != null && cash > withDrawalInfo.availableCashAmount) {
                            edtMoney.setText(String.valueOf(withDrawalInfo.availableCashAmount / 100.0));
                            edtMoney.setSelection(edtMoney.getText().toString().length());
                            ToastUtils.show2("已超过可提现金额");
                            return;
                        }
                        // Text that fails to parse throws before this line, so cashAmount keeps
                        // its previous value in that case.
                        cashAmount = cash;
                    } catch (NumberFormatException e) {

                    }

                } else {
                    icEditClose.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void initPresenterData() {
        // Injects this activity's dependencies through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void showInfo(WithDrawalInfo info) {
        withDrawalInfo = info;
        // The balance is kept in hundredths for verifyWithdrawal, while the hint shows it divided
        // by 100, e.g. 1050 as 10.5.
        availableAmount = info.availableCashAmount;
        double cash = info.availableCashAmount / 100.0;
        edtMoney.setHint(getString(R.string.can_withdrawal_amount_f, cash));
        // With at least one card, the card row is filled from the default-card fields on info, not
        // from the list, and bankCardId is set to that card; otherwise only the add-card row
        // shows.
        if (withDrawalInfo.cardVOList != null && withDrawalInfo.cardVOList.size() > 0) {
            rlBankCard.setVisibility(View.VISIBLE);
            rlAddBankCard.setVisibility(View.GONE);
            tvBankName.setText(info.bankName);
            tvBankNameDesc.setText(getString(R.string.format_bankcard_s, info.bankCardNO));
            Glide.with(activity).load(info.bankImage).into(ivBank);
            bankCardId = info.bankId;

        } else {
            rlBankCard.setVisibility(View.GONE);
            rlAddBankCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Card picker sheet and its content view, built on the first open and reused afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;
    private WithDrawalView withDrawalView;

    private void showCardSelector() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            withDrawalView = new WithDrawalView(this);
            // Every action dismisses the sheet. Picking a card updates the card row and
            // bankCardId; adding a card opens AddBankCardActivity, and the new card arrives
            // through the reload in onResume.
            withDrawalView.setActionListener(new WithDrawalView.ActionListener() {
                @Override
                public void onCloseClicked() {
                    bottomSheetDialog.dismiss();
                }

                @Override
                public void onAddBankClicked() {
                    AddBankCardActivity.start(activity);
                    bottomSheetDialog.dismiss();
                }

                @Override
                public void onBankSelected(WithDrawalInfo.CardVOListBean listBean) {
                    bottomSheetDialog.dismiss();
                    tvBankName.setText(listBean.bankName);
                    tvBankNameDesc.setText(getString(R.string.format_bankcard_s, listBean.bankCard));
                    Glide.with(activity).load(listBean.bankImage).into(ivBank);
                    bankCardId = listBean.id;

                }
            });
            bottomSheetDialog.setContentView(withDrawalView);
            // Tapping outside does not dismiss the sheet.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }

        // On every open, each card whose id equals bankCardId is marked checked and the others
        // cleared, so the sheet reflects the current choice; the flags are written into the list
        // inside withDrawalInfo itself.
        if (withDrawalInfo != null && withDrawalView != null) {

            for (int i = 0; i < withDrawalInfo.cardVOList.size(); i++) {
                if (withDrawalInfo.cardVOList.get(i).id == bankCardId) {
                    withDrawalInfo.cardVOList.get(i).isCheck = true;
                } else {
                    withDrawalInfo.cardVOList.get(i).isCheck = false;
                }

            }
            withDrawalView.setData(withDrawalInfo.cardVOList);
        }
        bottomSheetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running SMS countdown so its callbacks no longer update dialogs of a finished
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Amount to withdraw in hundredths, written only by the text watcher after parsing and
     * capping.
     */
    private long cashAmount;
    /**
     * Available balance in hundredths, copied from info in showInfo.
     */
    private long availableAmount;

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rl_add_bank_card, R.id.rl_bank_card, R.id.tv_all_withdrawal, R.id.tv_button, R.id.ic_edit_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_add_bank_card:
                AddBankCardActivity.start(activity);
                break;
            case R.id.rl_bank_card:
                showCardSelector();
                break;
            case R.id.tv_all_withdrawal:
                if (withDrawalInfo != null) {
                    // Puts the full balance in the field as a decimal, e.g. 1050 becomes "10.5";
                    // the text watcher then parses it back to 1050 and stores it in cashAmount.
                    edtMoney.setText(String.valueOf(withDrawalInfo.availableCashAmount / 100.0));
                }
                break;
            // Hands the current amount, card and balance to the presenter's verify call; the
            // request body itself is only built in submitWithdrawal, which is called from the
            // dialogs opened after showVerify.
            case R.id.tv_button:
                //按下确认比对接口
                presenter.verifyWithdrawal(cashAmount, bankCardId, availableAmount);
                break;
            case R.id.ic_edit_close:
                // Emptying the text also hides this icon and disables the button through the
                // watcher.
                edtMoney.setText("");
                break;
        }
    }

    @Override
    public void showLoading2() {

        // Two-button prompt asking the user to complete their personal information; the positive
        // button opens PersonalnfoActivity, the negative one only closes the dialog.
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(activity);

        normalDialogBuilder.setMessage("请先完善个人信息").setNegativeButton("暂不完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(new Intent(activity,PersonalnfoActivity.class));
            }
        }).create().show();

    }

    @Override
    public void startCountdown() {
        // Prompts for real-name authentication; the positive button opens
        // RealAuthenticationActivity.
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(activity);

        normalDialogBuilder.setMessage("请先实名认证！").setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                RealAuthenticationActivity.launch(activity);
            }
        }).create().show();
    }

    @Override
    public void stopCountdown() {
        // Only tells the user that real-name authentication is under review, with a single button
        // that closes the dialog.
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(activity);

        normalDialogBuilder.setMessage("实名认证正在审核中").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    @Override
    public void showAuditFailed() {
        // Tells the user real-name authentication failed and offers to open
        // RealAuthenticationActivity again.
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(activity);

        normalDialogBuilder.setMessage("实名认证失败，请重新认证").setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                RealAuthenticationActivity.launch(activity);
            }
        }).create().show();
    }

    @Override
    public void showVerify(DrawalVerifyBean bean) {
        // Confirmation dialog, created with variant 1, that shows bean.message and leads to the
        // credential step on confirm.
        VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(activity, 1);
        verificationCodeDialog.setCanceledOnTouchOutside(false);
        verificationCodeDialog.setConfirmListener(new VerificationCodeDialog.ConfirmListener() {
            @Override
            public void onConfirmClicked() {
                verificationCodeDialog.dismiss();
                // A set pay password leads to the password sheet; otherwise an SMS is requested
                // right away and the code dialog opens with its countdown already running.
                if (UserManager.getInstance().isPayPasswordSet()) {
                    showPayPasswordDialog();
                } else {
                    //未设置支付密码时改用短信验证码
                    presenter.sendSms(UserManager.getInstance().getMobile2());
                    showSmsCodeDialog();
                }
            }
        });
        verificationCodeDialog.show();
        verificationCodeDialog.setMessage(bean.message);
    }

    /**
     * SMS code dialog, created with variant 2. It starts a 60-second countdown as soon as it
     * opens, because its caller has just requested an SMS, and keeps the send button disabled
     * until the countdown ends.
     */
    public void showSmsCodeDialog(){
        VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(activity, 2);
        verificationCodeDialog.setCanceledOnTouchOutside(false);
        verificationCodeDialog.setVerificationListener(new VerificationCodeDialog.VerificationListener() {
            @Override
            public void onSubmitClicked(String code) {
                // Submits with an empty pay password and the entered code.
                submitWithdrawal("", code);
                verificationCodeDialog.dismiss();
            }

            @Override
            public void onSendCodeClicked() {
                presenter.sendSms(UserManager.getInstance().getMobile2());

                // A resend disables the button, replaces any running timer and starts a fresh
                // 60-second countdown.
                verificationCodeDialog.setCanSendCode(false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 59400 ms left prints "59秒", since integer division drops the
                        // fraction of a second.
                        verificationCodeDialog.setSendCodeText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the original label returns and sending is
                        // allowed again.
                        verificationCodeDialog.setSendCodeText(getString(R.string.send_sms_validation));
                        verificationCodeDialog.setCanSendCode(true);
                    }
                };
                countDownTimer.start();
            }
        });


        verificationCodeDialog.show();
        verificationCodeDialog.setCanSendCode(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Same countdown as the resend path, started for the SMS that led to this dialog.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verificationCodeDialog.setSendCodeText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                verificationCodeDialog.setSendCodeText(getString(R.string.send_sms_validation));
                verificationCodeDialog.setCanSendCode(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds the submit body from cashAmount in hundredths, the selected card id and the user's
     * mobile. Callers here put the credential in one of payPassWord or code and an empty string in
     * the other.
     */
    private void submitWithdrawal(String payPassWord, String code) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("cashAmount", cashAmount);
        bodyMap.put("bankCardId", bankCardId);
        bodyMap.put("payPassWord", payPassWord);
        bodyMap.put("code", code);
        bodyMap.put("mobile", UserManager.getInstance().getMobile2());
        JSONObject jsonObject = new JSONObject(bodyMap);
        // The map is serialised as a JSON string and sent to the presenter with the
        // application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        presenter.submitWithdrawal(body);
    }

    public void showPayPasswordDialog() {
        // A new sheet is built on every call; this local shadows the card-selector field of the
        // same name.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        PayPasswordView payPasswordView = new PayPasswordView(this);
        payPasswordView.setActionListener(new PayPasswordView.OnPayPasswordActionListener() {
            @Override
            public void onClose() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onSendSms() {
                // Only the label is updated here during the countdown; whether the send control is
                // disabled is left to PayPasswordView.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                presenter.sendSms(UserManager.getInstance().getMobile2());
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        payPasswordView.setValidationText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        payPasswordView.setValidationText(getString(R.string.send_sms_validation));
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onConfirm(boolean isPassword, String s) {
                // isPassword decides which body slot carries s: the password slot when true, the
                // SMS code slot when false.
                if (isPassword) {
                    submitWithdrawal(s, "");
                } else {
                    submitWithdrawal("", s);
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(payPasswordView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
    }

    @Override
    public void showError() {
        // Opens the result screen and closes this one, so going back from the result skips the
        // withdrawal form.
        WithDrawalResultActivity.start(activity);
        finish();
    }
}
