/*
 * Binds the views of LikeFragment from a root view and attaches a click listener to the reload
 * button. unbind clears each bound field and the listener; a second call throws
 * IllegalStateException.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class LikeFragment_ViewBinding<T extends LikeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View reloadView;

  public LikeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.likeRe = Utils.findRequiredViewAsType(source, R.id.like_re, "field 'likeRe'", RelativeLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    reloadView = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    // LikeClickListener receives this binding and the target.
    reloadView.setOnClickListener(new LikeClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.likeRe = null;
    target.canContentView = null;
    target.nested = null;
    target.nothing = null;
    target.animationView = null;
    target.error = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
