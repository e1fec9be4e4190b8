/*
 * Fourth debounced click handler for ShowImgActivity; every click that the ButterKnife base lets
 * through goes to the activity's shared onClick.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

class ShowImgClickListener4 extends butterknife.internal.DebouncingOnClickListener {
  final  ShowImgActivity_ViewBinding binding;
  final  ShowImgActivity activity;

  ShowImgClickListener4(  ShowImgActivity_ViewBinding binding,   ShowImgActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(  View view) {
    activity.onClick(view);
  }
}
