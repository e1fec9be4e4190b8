/*
 * Forwards each click on a bound view to the fragment's onClick, with ButterKnife's
 * DebouncingOnClickListener dropping clicks that arrive in quick succession.
 */
package com.tencent.kameng.fragment.usermanup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeekUpClickListener2 extends DebouncingOnClickListener {
  final WeekUpFragment_ViewBinding binding;
  final WeekUpFragment fragment;

  WeekUpClickListener2(WeekUpFragment_ViewBinding binding, WeekUpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
