/*
 * Settings screen that sends each row to its own screen, clears the external cache and logs out.
 * Setup reads the storage directories and shows the cache size. Clearing runs on a background
 * thread and refreshes that size on the UI thread. Logging out removes the stored user and token,
 * deletes the push alias, returns to MainActivity and posts a HomeTabEvent before closing.
 */
package com.lanrifen.mvp.ui.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.HomeTabEvent;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.address.AddressManageActivity;
import com.lanrifen.mvp.ui.my.AccountSecurity.AccountSecurityActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;
import com.lanrifen.util.CacheUtils;
import com.lanrifen.util.SharedPrefs;

import java.io.File;

public class SettingActivity extends SimpleActivity {
    @BindView(R.id.rl_security)
    RelativeLayout rlSecurity;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.rl_manage_address)
    RelativeLayout rlManageAddress;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_message_set)
    RelativeLayout rlMessageSet;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_feel_back)
    RelativeLayout rlFeelBack;
    @BindView(R.id.bt_logout)
    TextView btLogout;
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;

    private String sdCardPath;
    /**
     * Set in initCacheDirs from getExternalCacheDir, which returns null when shared storage is
     * unavailable; showCacheSize reads it.
     */
    private File externalCacheDir;
    private File externalFilesDir;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Fills the cache size label each time the screen is created.
        initCacheDirs();
    }

    @OnClick({R.id.rl_security, R.id.rl_personal_info, R.id.rl_manage_address, R.id.rl_clear_cache, R.id.rl_message_set, R.id.rl_about, R.id.rl_feel_back,R.id.bt_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));

                break;
            case R.id.rl_personal_info:
                startActivity(new Intent(this, PersonalnfoActivity.class));
                break;
            case R.id.rl_manage_address:
                startActivity(new Intent(this, AddressManageActivity.class));
                break;
            case R.id.rl_clear_cache:
                // clearCache returns at once and leaves its work on a background thread, so
                // ConsultLauncher.clearCache below runs on the UI thread without waiting for it.
                clearCache();
                ConsultLauncher.clearCache();
                break;
            case R.id.rl_message_set:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutXituActivity.class));
                break;
            case R.id.rl_feel_back:
                startActivity(new Intent(this, FeelBackActivity.class));
                break;
            case R.id.bt_logout:
                // The stored user and token are removed before MainActivity starts, so both are
                // already gone when it opens.
                SharedPrefs.getInstance().remove("spUser");
                SharedPrefs.getInstance().remove("key_token");
                // Deletes the push alias using sequence number 0.
                JPushInterface.deleteAlias(activity, 0);
                startActivity(new Intent(this, MainActivity.class));
                // Posted after MainActivity has been started, for RxBus subscribers of
                // HomeTabEvent.
                RxBus.getDefault().post(new HomeTabEvent());
                finish();
                break;
        }
    }

    /**
     * Shows a progress dialog, then a new thread clears the external cache, posts a refresh of the
     * size label, waits one second and posts a toast before dismissing the dialog. The sleep keeps
     * the dialog up for at least that second after clearing. An interrupt cuts the wait short, but
     * the toast and the dismissal still run because they come after the catch.
     */
    private void clearCache() {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在清理缓存!");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CacheUtils.clearExternalCache(SettingActivity.this);
                    // Views may be changed only on the UI thread, so the label refresh is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCacheSize();
                        }
                    });
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,"",Toast.LENGTH_SHORT).show();
                    }
                });
                progressDialog.dismiss();
            }
        }).start();

    }

    /**
     * Records the storage paths this screen uses; externalFilesDir is the app's alarms folder
     * under its external files. Any exception while measuring is printed, and the label keeps
     * whatever the layout set.
     */
    private void initCacheDirs() {
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        externalCacheDir = getExternalCacheDir();
        externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_ALARMS);

        try {
            showCacheSize();
            CacheUtils.getFormattedDirectorySize(externalFilesDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The size of the cache that clearing empties, shown on its row. */
    private void showCacheSize() {
        ((TextView) findViewById(R.id.tv_cache_size)).setText(CacheUtils.getFormattedDirectorySize(externalCacheDir));
    }
}
