/*
 * Click listener bound to one login type string; a click calls LoginActivity.login with that type,
 * which cancels any earlier pending attempt.
 */
package com.tencent.kameng.oauth.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
  final LoginActivity activity;
  final String type;

  LoginClickListener(LoginActivity activity, String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    activity.login(type);
  }
}
