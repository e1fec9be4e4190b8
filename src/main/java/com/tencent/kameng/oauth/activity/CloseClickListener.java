/*
 * Click listener that finishes the given LoginActivity; LoginActivity attaches it to the ib_left
 * button.
 */
package com.tencent.kameng.oauth.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final LoginActivity activity;

  CloseClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
