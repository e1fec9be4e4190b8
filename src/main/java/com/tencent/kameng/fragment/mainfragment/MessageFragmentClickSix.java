/*
 * Passes a debounced click from a view bound by MessageFragment_ViewBinding to
 * MessageFragment.onClick, which branches on the clicked view.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageFragmentClickSix extends DebouncingOnClickListener {
    final MessageFragment fragment;
    final MessageFragment_ViewBinding binding;

    MessageFragmentClickSix(MessageFragment_ViewBinding binding, MessageFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
