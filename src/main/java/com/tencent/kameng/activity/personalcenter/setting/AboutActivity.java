/*
 * Screen that shows a web page in an embedded WebView under a title bar with a back control.
 * initView prepares the bar. initData starts loading the fixed url, enables DOM storage and
 * JavaScript, and installs AboutWebViewClient. The back key first walks the WebView's history
 * before normal key handling.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Fixed page loaded by initData; nothing here changes it.
     */
    private String url = "https://app.example/agreement.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(about, this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.user_protocol));
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AboutWebViewClient(this));
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
    }

    /**
     * Only the ib_ll view is wired to this handler by the binding class. Every other id is
     * ignored.
     */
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
        // Key code 4 with history available goes back one page and consumes the event. Any other
        // key, or an empty history, falls through to BaseActivity's handling.
        if (keyCode != 4 || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webView.goBack();
        return true;
    }
}
