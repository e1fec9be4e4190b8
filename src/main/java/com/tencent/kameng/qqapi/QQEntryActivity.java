/*
 * Screen that carries out a QQ login: onCreate subscribes to QQAuthManager.login, which starts the
 * SDK login, and onActivityResult forwards the SDK's result to the manager before closing.
 */
package com.tencent.kameng.qqapi;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.kameng.widget.activity.EntryActivity;
import com.tencent.rxcommond.Live;
import com.tencent.tauth.Tencent;

/**
 * QQ登录接收回调页面
 *
 */
public class QQEntryActivity extends EntryActivity {
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Tencent.onActivityResultData(requestCode, resultCode, data, QQAuthManager.getInstance(getApplicationContext()));
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // login emits no items, so take(1) never ends it; the subscription is bound through
    // Live.bindUntil to the DESTROYED state.
    QQAuthManager.getInstance(getApplicationContext()).login(this).take(1L)
        .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED)).ignoreElements().subscribe();
  }

}
