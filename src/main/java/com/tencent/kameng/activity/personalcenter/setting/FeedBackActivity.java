/*
 * Screen that opens a web form in a WebView with the signed-in account's cookies. initData first
 * copies the current OAuth provider's cookie string into the WebView CookieManager through
 * synCookies. It then POSTs the stored "post_data" string to the fixed url, enables DOM storage
 * and JavaScript, and installs FeedBackWebViewClient. The back key walks the WebView history
 * before normal key handling.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.feed_back)
    LinearLayout feedBack;
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    private String url = "https://feedback.app.example/product/PRODUCT_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(this.feedBack, this, 2);
        this.ibLeft.setVisibility(View.VISIBLE);
        this.tvTitle.setText(getResources().getString(R.string.feed_back));
    }

    @Override
    protected void initData() {
        // The saved string becomes the POST body as its bytes in the platform default charset.
        String postData = SpUtil.getString2(this, "post_data");
        // Cookies are set before postUrl so the first request can carry them.
        synCookies(this, this.url);
        this.webview.postUrl(this.url, postData.getBytes());
        WebSettings webSettings = this.webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        this.webview.setWebViewClient(new FeedBackWebViewClient(this));
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
    }

    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 goes back in the WebView while it has history. Otherwise BaseActivity handles
        // the key.
        if (keyCode != 4 || !this.webview.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webview.goBack();
        return true;
    }

    /**
     * Replaces all WebView cookies with those of the current OAuth provider, scoped to the given
     * url. The cookie string is split on ';' and each trimmed pair gets a fixed Domain and Path=/.
     * For example, "a=1; b=2" gives two setCookie calls, one starting "a=1;" and one starting
     * "b=2;". Any exception is swallowed, and the page still loads with only the cookies set
     * before the failure.
     */
    public void synCookies(Context context, String url) {
        try {
            String url_connction = OauthManager.getInstance().getCurrentProvider().getCookie();
            // createInstance must come before the CookieSyncManager.getInstance() call used for
            // sync below.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are cleared first so no earlier account's cookies
            // remain next to the new ones.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String[] cooks = url_connction.split(";");
            for (int i = 0; i < cooks.length; i++) {
                cookieManager.setCookie(url, cooks[i].trim() + ";Domain=.app.example;Path=/");
            }
            // Sync pushes the cookies just set into storage before the WebView request is made.
            CookieSyncManager.getInstance().sync();
            cookieManager.getCookie(url);
        } catch (Exception e) {
        }
    }
}
