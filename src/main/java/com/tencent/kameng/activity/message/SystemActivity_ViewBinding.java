/*
 * Connects SystemActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's fields. It also attaches debounced listeners that send back and reload
 * clicks to the activity's onClick. unbind reverses this: it nulls the fields, removes the
 * listeners and drops the target. A second unbind throws.
 */
package com.tencent.kameng.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class SystemActivity_ViewBinding<T extends SystemActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ibLlView;

  private View recommendReloadView;

  public SystemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.system = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.system, "field 'system'", RelativeLayout.class);
    target.nothing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    ibLlView = butterknife.internal.Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // on back or reload acts once.
    ibLlView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    recommendReloadView = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    recommendReloadView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.canContentView = null;
    target.system = null;
    target.nothing = null;
    target.animationView = null;
    target.error = null;

    // Listeners are removed before the views are released, so a stray click cannot reach an
    // unbound activity.
    ibLlView.setOnClickListener(null);
    ibLlView = null;
    recommendReloadView.setOnClickListener(null);
    recommendReloadView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
