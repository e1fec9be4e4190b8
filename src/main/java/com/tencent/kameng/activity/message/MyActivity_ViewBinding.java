/*
 * Binds MyActivity's annotated views from the layout and attaches listeners for the back and
 * reload controls, keeping those two views so unbind can detach them. Everything is looked up in
 * the constructor. unbind clears the target's fields and its own references once, and a second
 * call throws.
 */
package com.tencent.kameng.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class MyActivity_ViewBinding<T extends MyActivity> implements Unbinder {
  protected T target;

  /**
   * The back and reload views are held here because the activity has no matching fields for them.
   */
  private View viewIbLl;

  private View viewRecommendReload;

  public MyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.activityMy = Utils.findRequiredViewAsType(source, R.id.activity_my, "field 'activityMy'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    this.viewIbLl = view;
    view.setOnClickListener(new MyActivityFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    this.viewRecommendReload = view;
    view.setOnClickListener(new MyActivitySecondClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.nothing = null;
    target.canContentView = null;
    target.activityMy = null;
    target.animationView = null;
    target.error = null;

    // Clearing the listeners removes the views' references to the listener objects, which were
    // built with this binding and the activity.
    viewIbLl.setOnClickListener(null);
    viewIbLl = null;
    viewRecommendReload.setOnClickListener(null);
    viewRecommendReload = null;

    this.target = null;
  }
}
