package com.lanrifen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lanrifen.app.App;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.BindWechatBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.event.LoginEvent;
import com.lanrifen.mvp.ui.login.BindingPhoneActivity;
import com.lanrifen.mvp.ui.login.FillInvitationCodeActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * WeChat's callback screen for login, binding and share results. A login code is exchanged for a
 * session: status 4 logs in, 3 asks for an invitation code, and any other status with a ticket
 * asks to bind a phone first. A code asked for with state STATE_BIND (account security) binds
 * WeChat to the logged-in user. It shows nothing and closes once the result is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** SendAuth.Req.state of a request that binds WeChat to the logged-in user. */
    public static final String STATE_BIND = "bind";

    private Disposable loginDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat starts this screen with its result in the intent; the handler calls onReq or
        // onResp, and each path ends in finish().
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WeChat may deliver a later result to the running instance. setIntent keeps getIntent()
        // pointing at the newest one.
        setIntent(intent);
        App.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp is valid only inside this type check.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (STATE_BIND.equals(((SendAuth.Resp) resp).state)) {
                    bindWithCode(((SendAuth.Resp) resp).code);
                } else {
                    loginWithCode(((SendAuth.Resp) resp).code);
                }
                // The screen stays open while the request runs. Its onNext or onError finishes it,
                // and the Disposable is dropped in onDestroy.
                return;
            }
            // A refused or cancelled authorisation falls through to finish().
            ToastUtils.show2("微信授权失败");
        } else if (App.sharing) {
            // App.sharing is set just before a share, so this result answers it.
            App.sharing = false;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show2("分享成功");
            }
        }
        finish();
    }

    private void loginWithCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        // Login and bind share this field. Only one code arrives per callback, so only one request
        // is live at a time.
        loginDisposable = App.getAppComponent().getModel().registerUser(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<LoginResultBean>dataTransformer())
                .subscribeWith(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onNext(LoginResultBean result) {
                        handleLogin(result);
                        // handleLogin may start the next screen; it is started before this one
                        // closes.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show2(e.getMessage());
                        finish();
                    }
                });
    }

    private void bindWithCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        loginDisposable = App.getAppComponent().getModel().bindWechat(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<BindWechatBean>dataTransformer())
                .subscribeWith(new ResponseObserver<BindWechatBean>() {
                    @Override
                    public void onNext(BindWechatBean result) {
                        // "1" marks WeChat as bound for the logged-in user.
                        UserManager.getInstance().saveWechatStatus("1");
                        ToastUtils.show2("绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show2(e.getMessage());
                        finish();
                    }
                });
    }

    private void handleLogin(LoginResultBean result) {
        // Status 4 means the session is complete and can be saved here.
        if (result.getLoginStatus() == 4) {
            // Saved as LoginActivity does for an SMS login; LoginActivity then posts the account
            // change and closes on the LoginEvent.
            SharedPrefs.saveUser(result);
            UserManager.getInstance().saveToken(result.getToken());
            ConsultLauncher.setUserInfo(result.getUser().getUserTempId(), result.getUser().getNickName(), result.getUser().getMobile(), result.getUser().getHeadImg());
            // userTempId must parse as an int, because it is used both as the alias sequence
            // number and as the alias.
            JPushInterface.setAlias(this, Integer.parseInt(result.getUser().getUserTempId()), result.getUser().getUserTempId());
            // Posted last, so LoginEvent listeners find the token and user already saved.
            RxBus.getDefault().post(new LoginEvent());
        } else if (result.getLoginStatus() == 3) {
            Intent intent = new Intent(this, FillInvitationCodeActivity.class);
            intent.putExtra("token", result.getToken());
            intent.putExtra("type", "login");
            intent.putExtra("ticket", result.getTicket());
            startActivity(intent);
        } else if (result.getTicket() != null) {
            // The WeChat account has no phone yet: the bind-phone screen finishes the login with
            // this ticket.
            Intent intent = new Intent(this, BindingPhoneActivity.class);
            intent.putExtra("ticket", result.getTicket());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no auth code came. Disposing stops onNext from calling finish() or saving
        // anything after the screen is gone.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }
}
