/*
 * Sends debounced clicks on a second bound view to the same FansMyActivity.onClick, so one handler
 * serves both views while quick repeats are ignored.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FansMyActivitySecondClickListener extends DebouncingOnClickListener {
    final FansMyActivity target;
    final FansMyActivity_ViewBinding binding;


     FansMyActivitySecondClickListener(FansMyActivity_ViewBinding fansMyActivity_ViewBinding, FansMyActivity fansMyActivity) {
        this.binding = fansMyActivity_ViewBinding;
        this.target = fansMyActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
