/*
 * Full-screen web page with a title bar and back button. initView takes the page address from the
 * launching intent, shows the back icon and sets the title. initData loads the address and enables
 * JavaScript and DOM storage on the WebView. A tap on the back area closes the screen, and
 * onDestroy releases the WebView.
 */
package com.tencent.kameng.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class ActivitiesActivity extends BaseActivity {


    @BindView(R.id.activities)
    LinearLayout activities;
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Set from the launch extras in initView and loaded in initData, so initData depends on
     * initView having run first.
     */
    private String url;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        // Expects the launcher to put a Bundle under "mBundle" with a "url" string; if "url" is
        // absent, url stays null.
        url = bundle.getString("url");
        ImmersiveHelper.setPadding(activities, this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.activities));
    }

    @Override
    protected boolean isSlidingDisabled() {
        return true;
    }

    @Override
    protected void initData() {
        webview.loadUrl(url);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.setWebViewClient(new ActivitiesWebViewClient(ActivitiesActivity.this));
    }

    @OnClick({R.id.ib_ll})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_ll:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Swaps the page for empty HTML, clears history and detaches the view from its parent
            // before destroy(); nulling the field makes a second pass skip this block.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
