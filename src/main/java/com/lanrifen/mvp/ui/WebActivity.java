package com.lanrifen.mvp.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.webview.intercept.WebViewCallback;
import com.lanrifen.webview.webview.MarsView;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a web page: extra "url" is loaded, extra "title" is shown in the title bar, or the page's
 * own title when "title" is missing or empty. The page runs in the webview package's MarsView,
 * whose web view brings its own clients: the resource cache and local proxy, and the script filter
 * for alert() calls carrying JSON.
 */
public class WebActivity extends SimpleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    MarsView webView;

    private String title;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        // A missing extra gives null here, and TextView shows that as empty text.
        tvTitle.setText(title);

        // Settings and clients are the web view's own; this screen only follows its progress.
        webView.setUrlCallback(new WebViewCallback() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Views are set to null once they are unbound, so a late progress call must not
                // touch them.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // Shown again on every update, because the completion callback hid it after the
                // previous page.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressComplete(WebView view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(String pageTitle) {
                // The chrome client hands the page's title on here.
                if (tvTitle != null && TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a url nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressedSupport();
    }

    /**
     * Goes back in the page history first and leaves the screen once there is none.
     */
    @Override
    public void onBackPressedSupport() {
        // Checks the web view for null so a back press after unbinding still leaves the screen.
        if (webView != null && webView.getMarsCore().canGoBack()) {
            webView.getMarsCore().goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the views are unbound by the base class.
        if (webView != null) {
            // Releases the page and its clients. The view must not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }
}
