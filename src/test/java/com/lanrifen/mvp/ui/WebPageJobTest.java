package com.lanrifen.mvp.ui;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrifen.R;
import com.lanrifen.mvp.ui.login.FillInvitationCodeActivity;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.webview.webview.MarsView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Web pages: the web screen opened by a web-type banner and by the invitation-code screen's
 * agreements, its page loading in the X5 stand-in's system web view, and the webview package's
 * clients (script filter, local proxy, links) as MarsWebView wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 8091 is the port the app's URLs reach.
        backend = Backend.start(8091);
        app = RuntimeEnvironment.getApplication();
        SharedPrefs.setFirstUse(false);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /** The system web view inside the X5 stand-in that the web screen's MarsView holds. */
    private static WebView systemWebView(WebActivity web) {
        // The shadow of this system WebView records the loads and holds the clients set on it.
        return ((MarsView) web.findViewById(R.id.webView)).getMarsCore().getSystemWebView();
    }

    /** The web page the replacement serves at a URL, as the web view gets it (text/html). */
    private static String served(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // Exact match, charset included.
        assertEquals("text/html; charset=UTF-8", c.getContentType());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebResourceRequest request(String url) {
        // getUrl carries the URL. The other members give fixed answers: not the main frame, no
        // redirect, no gesture, GET, no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void webBannerOpensItsPageInTheX5WebView() throws Exception {
        // the main screen keeps the replacement's welcome banner, a web-type banner
        open(MainActivity.class, null);
        // The main screen's load saves the welcome banner; its jump value is the page's URL.
        assertTrue(await(() -> SharedPrefs.getInstance().getBanner() != null));
        String url = SharedPrefs.getInstance().getBanner().getJumpValue();

        // the next start shows it; tapping it opens the main screen and then the page
        open(StartupActivity.class, null);
        Intent welcome = nextScreen();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeActivity welcomeActivity = open(WelcomeActivity.class, welcome);
        tap(welcomeActivity.findViewById(R.id.iv_img));
        // Two screens start, main and web. Their order is not relied on.
        Intent first = nextScreen();
        Intent second = nextScreen();
        Intent page = WebActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
        Intent below = page == first ? second : first;
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), below.getComponent().getClassName());

        WebActivity web = open(WebActivity.class, page);
        assertEquals("开屏活动", text(web.getWindow().getDecorView(), R.id.tv_title));
        WebView view = systemWebView(web);
        // The screen loads the banner's URL unchanged.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the page at that URL is the replacement's web page, showing its title and content
        String served = served(url);
        assertTrue(served.contains("<h1>开屏活动</h1>") && served.contains("新用户首单立减，活动期间每日上新。"));

        // the system web view's progress reaches the screen through the package's chrome client
        View bar = web.findViewById(R.id.progress_bar);
        // The shadow web view loads nothing and reports no progress, so the chrome client is
        // called by hand.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, ((android.widget.ProgressBar) bar).getProgress());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void agreementsAreSettingsServedOnThisMachine() throws Exception {
        // the invitation-code screen as the login with an unknown number opens it
        Intent fill = new Intent(app, FillInvitationCodeActivity.class)
                .putExtra("type", "login").putExtra("ticket", "t1");
        // Type "login" and a ticket, as a login with an unknown number passes them.
        FillInvitationCodeActivity screen = open(FillInvitationCodeActivity.class, fill);

        tap(screen.findViewById(R.id.tv_service_agreement));
        Intent service = nextScreen();
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        // The URL is the app's string resource. served() below shows the replacement answers at it
        // with a page.
        assertEquals(app.getString(R.string.service_agreement_url), service.getStringExtra("url"));
        WebActivity web = open(WebActivity.class, service);
        assertEquals("用户协议", text(web.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(service.getStringExtra("url"), shadowOf(systemWebView(web)).getLastLoadedUrl());
        // served() first checks for a 200 status and text/html.
        assertTrue(served(service.getStringExtra("url")).contains("<h1>用户协议</h1>"));

        tap(screen.findViewById(R.id.tv_privacy_agreement));
        Intent privacy = nextScreen();
        // The privacy link passes its title as an extra.
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertTrue(served(privacy.getStringExtra("url")).contains("<h1>隐私协议</h1>"));

        // without a title extra the page's own title shows
        WebActivity untitled = open(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", privacy.getStringExtra("url")));
        WebView view = systemWebView(untitled);
        // Fed by hand, as with progress. With no title extra, the screen takes the page's title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "隐私协议");
        assertEquals("隐私协议", text(untitled.getWindow().getDecorView(), R.id.tv_title));

        // a page the replacement does not have answers 404
        assertEquals(404, ((HttpURLConnection) new URL(backend.baseUrl() + "h5/page?name=none").openConnection()).getResponseCode());
    }

    @Test
    public void scriptFilterProxyLinksAndBackAsMarsWebViewWiresThem() throws Exception {
        String url = app.getString(R.string.service_agreement_url);
        WebActivity web = open(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", "用户协议"));
        WebView view = systemWebView(web);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        WebViewClient client = shadowOf(view).getWebViewClient();

        // alert() with a JSON object is taken by the script filter and answered; others are not
        JsResult json = new JsResult(r -> { });
        assertTrue(chrome.onJsAlert(view, url, "{\"action\":\"share\"}", json));
        assertTrue(json.getResult());
        // Plain text is not taken, so false lets the default alert run.
        assertFalse(chrome.onJsAlert(view, url, "hello", new JsResult(r -> { })));

        // the page itself is loaded by the system; a request to the local proxy path is answered
        // by the package's own loader, here with its network-error body (no container to reach)
        assertNull(client.shouldInterceptRequest(view, request(url)));
        // The rexxar-container host is the local proxy path the package's loader answers.
        WebResourceResponse proxied = client.shouldInterceptRequest(view,
                request("http://rexxar-container/api/user.json?_rexxar_method=POST&id=1"));
        assertNotNull(proxied);
        assertEquals("application/json", proxied.getMimeType());
        // Lets the loader write its body before it is read.
        settle();
        String body = new String(proxied.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("_error_={\"_network_error\":true}", body);

        // tel: links go to the dialler
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:4000000000?x=1")));
        // Read from the shadow because the dial intent has no component.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // The query part is dropped from the number.
        assertEquals("tel:4000000000", dial.getDataString());

        // Back steps through the page history before it leaves the screen
        shadowOf(view).setCanGoBack(true);
        // With history present, Back goes back one page and the screen stays open.
        tap(web.findViewById(R.id.iv_back));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        // Lets time pass between the two Back taps.
        settle();
        tap(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
    }
}
