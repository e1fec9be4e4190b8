/*
 * Sends debounced clicks on a second bound view to the same MyActivity.onClick handler, with quick
 * repeat taps filtered out first.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyActivitySecondClickListener extends DebouncingOnClickListener {
    final MyActivity target;
    final MyActivity_ViewBinding binding;


     MyActivitySecondClickListener(MyActivity_ViewBinding myActivity_ViewBinding, MyActivity myActivity) {
        this.binding = myActivity_ViewBinding;
        this.target = myActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
