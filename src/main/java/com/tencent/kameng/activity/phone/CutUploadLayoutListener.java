/*
 * One-shot global layout listener. It removes itself first, since layout passes repeat, and then
 * starts the crop frame with the image view's top as the top bar height.
 */
package com.tencent.kameng.activity.phone;

import android.view.ViewTreeObserver;

class CutUploadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CutUploadHeadActivity activity;
    CutUploadLayoutListener(CutUploadHeadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        activity.cutUploadImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.initClipView(activity.cutUploadImg.getTop());
    }
}
