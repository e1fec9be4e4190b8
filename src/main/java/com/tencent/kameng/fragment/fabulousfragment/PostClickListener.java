/*
 * Forwards clicks on views wired by PostFragment_ViewBinding to PostFragment.onClick, through
 * ButterKnife's DebouncingOnClickListener so that a second click arriving almost at once is
 * ignored.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

class PostClickListener extends butterknife.internal.DebouncingOnClickListener {
  final PostFragment_ViewBinding binding;

  final PostFragment fragment;

  PostClickListener(PostFragment_ViewBinding binding, PostFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
