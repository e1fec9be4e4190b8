/*
 * Click handler for one tab title. It switches the activity's searchVp to the fixed position that
 * OtherCenterTabAdapter captured when building the title.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

class TabTitleClickListener implements View.OnClickListener {
  final OtherCenterTabAdapter parent;
  final int position;

  TabTitleClickListener(OtherCenterTabAdapter parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    parent.activity.searchVp.setCurrentItem(position);
  }
}
