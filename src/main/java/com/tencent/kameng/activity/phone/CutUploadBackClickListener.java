/*
 * Debounced listener on the crop screen's ib_ll view. Rapid repeat taps are dropped, and doClick
 * forwards the view to CutUploadHeadActivity.onClick, which finishes the activity.
 */
package com.tencent.kameng.activity.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CutUploadBackClickListener extends DebouncingOnClickListener {
    final CutUploadHeadActivity_ViewBinding binding;
    final CutUploadHeadActivity activity;
    CutUploadBackClickListener(CutUploadHeadActivity_ViewBinding binding, CutUploadHeadActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
