/*
 * Forwards clicks on views wired by CommentFragment_ViewBinding to CommentFragment.onClick,
 * through ButterKnife's DebouncingOnClickListener so that a second click arriving almost at once
 * is ignored.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

class CommentClickListener extends butterknife.internal.DebouncingOnClickListener {
  final CommentFragment_ViewBinding binding;

  final CommentFragment fragment;

  CommentClickListener(CommentFragment_ViewBinding binding, CommentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
