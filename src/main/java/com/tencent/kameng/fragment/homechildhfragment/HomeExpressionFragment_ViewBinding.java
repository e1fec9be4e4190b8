/*
 * Looks up the expression fragment's list, animation and error views into its fields and attaches
 * a click listener to the reload view; unbind clears those fields, detaches the listener and marks
 * the binding as spent.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class HomeExpressionFragment_ViewBinding<T extends HomeExpressionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept because the fragment has no field for the reload view, and unbind needs it to remove the
   * listener.
   */
  private View viewRecommendReload;

  public HomeExpressionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    // Bound as a LinearLayout, matching the error field's type in the fragment.
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    viewRecommendReload = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    viewRecommendReload.setOnClickListener(new HomeExpressionBindingClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.canContentView = null;
    target.animationView = null;
    target.error = null;

    // The listener is removed before the reference is dropped so the view no longer points back at
    // the fragment.
    viewRecommendReload.setOnClickListener(null);
    viewRecommendReload = null;

    this.target = null;
  }
}
