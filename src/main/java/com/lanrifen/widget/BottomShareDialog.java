/*
 * Shows a full-width bottom dialog with buttons that share a link to WeChat friends or moments, or
 * open the WeChat app. Share data comes in through the five-argument constructor; the one-argument
 * constructor leaves the title, content, URL and image URL null, and those nulls are passed on to
 * the share call. View fields are bound only in onCreate, which runs on the first show(). For that
 * reason, setShareMode and the text setters only work after the dialog has been shown. Each share
 * or launch action dismisses the dialog once it has handed off.
 */
package com.lanrifen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.WeChatShareUtils;

/**
 * Bottom dialog for sharing to WeChat friends / moments or opening WeChat.
 */
public class BottomShareDialog extends Dialog {


    private Activity activity;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * Edits the window's layout params in place without calling setAttributes. The width and
     * bottom gravity are applied again and committed in onCreate.
     */
    public BottomShareDialog(Activity context, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {
        super(context, R.style.ConfirmOrderDialog);
        Window dialogWindow = getWindow();

        this.shareTitle = shareTitle;
        this.activity = context;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    }

    public BottomShareDialog(Activity context) {
        super(context, R.style.ConfirmOrderDialog);
        this.activity = context;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    }

    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_friend_circle_content)
    TextView tv_friend_circle_content;
    @BindView(R.id.iv_friends_circle)
    ImageView iv_friends_circle;
    @BindView(R.id.tv_friend_content)
    TextView tv_friend_content;
    @BindView(R.id.iv_friends)
    ImageView iv_friends;

    @BindView(R.id.cl_text_copy)
    LinearLayout cl_text_copy;
    @BindView(R.id.cl_pic_save)
    LinearLayout cl_pic_save;

    @BindView(R.id.tv_friend_content_weixin)
    TextView tv_friend_content_weixin;
    @BindView(R.id.iv_friends_weixin)
    ImageView iv_friends_weixin;

    /**
     * ButterKnife's generated binding routes taps on all four ids here and dispatches them on the
     * view id.
     */
    @OnClick({R.id.iv_delete, R.id.iv_friends_circle, R.id.iv_friends, R.id.iv_friends_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.iv_friends_circle:
                // Sets the global App.sharing flag before handing off to WeChatShareUtils.share.
                // The moments and friends branches pass identical data and differ only in the
                // final int: 1 here, 0 below.
                App.sharing = true;
                WeChatShareUtils.share(activity, shareUrl, shareTitle, shareContent, shareImageUrl, 1);
                dismiss();
                break;
            case R.id.iv_friends:
                App.sharing = true;
                WeChatShareUtils.share(activity, shareUrl, shareTitle, shareContent, shareImageUrl, 0);
                dismiss();
                break;
            case R.id.iv_friends_weixin:
                // Uses App.wxApi to check for the app. If it is missing, the dialog stays open and
                // a toast is shown instead.
                boolean isInstalled = App.wxApi.isWXAppInstalled();
                if (isInstalled) {
                    PackageManager packageManager = activity.getPackageManager();
                    // The package's launch intent is used only for its component. A fresh
                    // MAIN/LAUNCHER intent is built around that component below.
                    Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    // launch WeChat as a separate task via its launcher component
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK makes the app start in its own task instead of being stacked on
                    // this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(it.getComponent());
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    ToastUtils.show2("您还没有安装微信");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_view);
        // Must come after setContentView so the ids exist. A missing required id makes the
        // generated binding throw.
        ButterKnife.bind(this, this);
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        Window _w = getWindow();
        // Commits bottom gravity, full width and wrap-content height in one setAttributes call.
        _w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = _w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        _w.setAttributes(lp);

    }


    public void setContentText(String text) {
        // The null check makes the call a no-op before onCreate has bound the views.
        if (tv_content != null) {
            tv_content.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (tv_title != null) {
            tv_title.setText(text);
        }
    }

    /**
     * Switches the visible views: 3 shows title and content, 2 shows only the WeChat entry plus copy/save options.
     */
    public void setShareMode(int t) {
        // Only 3 and 2 are handled; any other value changes nothing. Mode 3 only turns views on
        // and hides nothing. These fields are not null-checked, so the call must follow onCreate.
        if(t==3){
            tv_title.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
        }else if(t==2){
            cl_pic_save.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            cl_text_copy.setVisibility(View.VISIBLE);
            ll_center.setVisibility(View.VISIBLE);
            iv_friends.setVisibility(View.GONE);
            tv_friend_content.setVisibility(View.GONE);
            iv_friends_circle.setVisibility(View.GONE);
            tv_friend_circle_content.setVisibility(View.GONE);
            iv_friends_weixin.setVisibility(View.VISIBLE);
            tv_friend_content_weixin.setVisibility(View.VISIBLE);
        }
    }
}
