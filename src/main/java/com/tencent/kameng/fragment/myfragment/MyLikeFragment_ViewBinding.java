/*
 * Connects MyLikeFragment's bound fields to views found in the inflated layout, and routes clicks
 * on the hot-challenges and reload views to its onClick through debouncing listeners. unbind
 * reverses this by clearing the fields, detaching both listeners and dropping the target.
 */
package com.tencent.kameng.fragment.myfragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class MyLikeFragment_ViewBinding<T extends MyLikeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners from exactly the views they were set on.
   */
  private View hotChallengesView; private View reloadView;

  /**
   * Each lookup fails with an exception naming the field or method if the layout lacks the
   * required view or it has the wrong type.
   */
  public MyLikeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.likeRe = Utils.findRequiredViewAsType(source, R.id.like_re, "field 'likeRe'", RelativeLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    // One view serves both as the hotChallenges field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.hot_challenges, "field 'hotChallenges' and method 'onClick'");
    target.hotChallenges = Utils.castView(view, R.id.hot_challenges, "field 'hotChallenges'", LinearLayout.class);
    hotChallengesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
    // The reload view has no field, so it is only kept locally for its click listener.
    view = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.likeRe = null;
    target.canContentView = null;
    target.hotChallenges = null;
    target.nested = null;
    target.animationView = null;
    target.error = null;
    target.nothing = null;

    hotChallengesView.setOnClickListener(null);
    hotChallengesView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
