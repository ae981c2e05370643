/*
 * Shows a contact card for either the referrer or the current user, chosen by a type argument
 * where 401 means referrer and any other value means the user. The presenter delivers a
 * ContractInfo through showContractInfo. The card is drawn at once if the views exist, or later in
 * onLazyLoad. For the referrer, the single button either sends a reminder or copies their WeChat
 * name. For the user, the same button switches between modify and save, and save calls
 * updateContract; the refresh callback then locks the field and records the saved text.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.contract.ActionContract;
import com.lanrifen.mvp.presenter2.ContractPresenter;
import com.lanrifen.mvp.model.bean.ContractInfo;

public class ContactInfoFragment extends BaseFragment<ContractPresenter> implements ActionContract.ActionView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contract_tip)
    TextView tvContractTip;
    @BindView(R.id.tv_wechat_tip)
    TextView tvWechatTip;
    @BindView(R.id.edt_wechat)
    EditText edtWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ic_head)
    ImageView icHead;

    /**
     * Set together with contractInfo in showContractInfo, so whenever contractInfo is non-null
     * this already holds the argument value.
     */
    private int contractType;

    /**
     * Null until showContractInfo runs; refresh writes the user's saved WeChat name back into it.
     */
    private ContractInfo contractInfo;

    /**
     * Stores the card type under it_member_contract_type; showContractInfo falls back to 401, the
     * referrer card, if the key is missing.
     */
    public static ContactInfoFragment newInstance(int type) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("it_member_contract_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_contract_info;
    }

    @Override
    protected void initViews() {
        // Injection supplies the presenter that the button listeners call.
        getFragmentComponent().injectContactInfoFragment(this);
    }

    @Override
    protected void onLazyLoad() {
        // Covers a reply that arrived before the views existed, when showContractInfo stored the
        // data but skipped updateView.
        if (contractInfo != null) {
            updateView();
        }
    }

    @Override
    public void onNoData() {

    }

    public void showContractInfo(ContractInfo contractInfo) {
        // Without arguments the reply is dropped: neither the type nor the data is stored.
        if (getArguments()==null) {
            return;
        }
        contractType = getArguments().getInt("it_member_contract_type", 401);

        this.contractInfo = contractInfo;

        // A reply that comes before the page has its views is shown when the page is first shown.
        if (getView() != null) {
            updateView();
        }

    }

    private void updateView() {
        // Type 401 shows the referrer; every other value shows the current user.
        if (contractType == 401) {
            bindRefereeView();
        } else {
            bindUserView();
        }
    }

    private void bindRefereeView() {
        if (contractInfo == null) {
            return;
        }

        // CircleCrop makes the avatar round, and the head drawable shows while it loads.
        Glide.with(ContactInfoFragment.this).load(contractInfo.refHeaderImage)
                .transform(new CircleCrop())
                .placeholder(R.drawable.members_img_head)
                .into(icHead);

        tvName.setText(contractInfo.refNickName);


        // An empty referrer WeChat name puts the card in reminder mode: the tip text replaces the
        // WeChat row, and the button sends a reminder instead of copying.
        if (TextUtils.isEmpty(contractInfo.refPlateFormName)) {
            //邀请人微信为空时 一键提醒
            tvContractTip.setVisibility(View.VISIBLE);
            llWechat.setVisibility(View.GONE);

            tvButton.setText(R.string.one_click_remind);
            tvContractTip.setText(R.string.tip_contract_info_remind);

            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Missing ids are replaced with 0 and written back into contractInfo before
                    // the call, so remindContract receives two non-null values.
                    if (contractInfo.userId == null) {
                        contractInfo.userId = Long.parseLong("0");
                    }
                    if (contractInfo.referrerId == null) {
                        contractInfo.referrerId = Long.parseLong("0");
                    }
                    presenter.remindContract(
                            contractInfo.userId,
                            contractInfo.referrerId);
                }
            });

        } else {
            //显示邀请人微信
            tvContractTip.setVisibility(View.GONE);
            llWechat.setVisibility(View.VISIBLE);

            tvWechatTip.setText(R.string.inviter_wechat_);
            edtWechat.setText(contractInfo.refPlateFormName);

            // Read-only here because the referrer's name is only shown for copying.
            setWechatEditable(false);

            tvButton.setText(R.string.copy_wechat);

            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制微信到剪贴板
                    DeviceUtils.copyToClipboard(context, edtWechat.getText().toString().trim());
                    ToastUtils.show2("复制成功");
                }
            });
        }
    }


    private void bindUserView() {
        // The tip is hidden and the WeChat row shown before the null check, so the user layout
        // appears even without data.
        tvContractTip.setVisibility(View.GONE);
        llWechat.setVisibility(View.VISIBLE);
        if (contractInfo == null) {
            return;
        }


        Glide.with(ContactInfoFragment.this).load(contractInfo.headerImage)
                .transform(new CircleCrop())
                .placeholder(R.drawable.members_img_head)
                .into(icHead);

        tvName.setText(contractInfo.userNickName);
        tvButton.setText(R.string.modify_wechat);

        // The field starts locked; it becomes editable only after the button is pressed while it
        // reads modify.
        edtWechat.setFocusableInTouchMode(false);
        edtWechat.setFocusable(false);
        edtWechat.clearFocus();

        // With no saved nickname the field is cleared and hidden; pressing modify makes it visible
        // again.
        if (TextUtils.isEmpty(contractInfo.userPlateFormNickName)) {
            tvWechatTip.setText(R.string.my_wechat_);
            edtWechat.setText("");
            edtWechat.setVisibility(View.INVISIBLE);//只是隐藏掉 上下边距不能改变
        } else {
            tvWechatTip.setText(R.string.my_wechat_);
            edtWechat.setText(contractInfo.userPlateFormNickName);
            edtWechat.setVisibility(View.VISIBLE);
        }

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text holds the state. In modify, the press unlocks the
                // field, moves the cursor to the end and changes the label to save. In save, the
                // text is checked and either the field is locked again or an update is sent. The
                // checks compare against getString, so the label and these checks must come from
                // the same string resources.
                if (tvButton.getText().toString().equals(getString(R.string.modify_wechat))) {
                    edtWechat.setVisibility(View.VISIBLE);
                    edtWechat.setFocusableInTouchMode(true);
                    edtWechat.setFocusable(true);
                    edtWechat.requestFocus();
                    edtWechat.setSelection(edtWechat.getText().toString().length());
                    tvButton.setText(R.string.save_wechat);
                } else if (tvButton.getText().toString().equals(getString(R.string.save_wechat))) {
                    //check input content
                    if (TextUtils.isEmpty(edtWechat.getText().toString())) {
                        // An empty field only shows a toast; the button stays in save mode.
                        ToastUtils.show2("请输入正确的微信号");
                    } else if (edtWechat.getText().toString().trim().equals(contractInfo.userPlateFormNickName)) {
                        //内容没有变化
                        edtWechat.setFocusableInTouchMode(false);
                        edtWechat.setFocusable(false);
                        edtWechat.clearFocus();
                        tvButton.setText(R.string.modify_wechat);
                    } else {
                        //update content
                        presenter.updateContract(edtWechat.getText().toString().trim());
                    }

                }
            }
        });
    }


    /**
     * Runs after an update succeeds. It locks the field, puts the button back to modify, and
     * copies the trimmed text into contractInfo, so a later save with the same text is treated as
     * unchanged.
     */
    @Override
    public void refresh() {
        edtWechat.setFocusableInTouchMode(false);
        edtWechat.setFocusable(false);
        edtWechat.clearFocus();

        tvButton.setText(R.string.modify_wechat);
        contractInfo.userPlateFormNickName = edtWechat.getText().toString().trim();
        if (TextUtils.isEmpty(contractInfo.userPlateFormNickName)) {
            edtWechat.setVisibility(View.INVISIBLE);
        } else {
            edtWechat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both touch focus and ordinary focus, so passing false keeps the field from being
     * edited.
     */
    private void setWechatEditable(boolean editable) {
        edtWechat.setFocusableInTouchMode(editable);
        edtWechat.setFocusable(editable);
    }

    /**
     * Both error callbacks only show the message; the numeric code is ignored.
     */
    @Override
    public void showError(String message) {
        ToastUtils.show2(message);
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.show2(message);
    }
}
