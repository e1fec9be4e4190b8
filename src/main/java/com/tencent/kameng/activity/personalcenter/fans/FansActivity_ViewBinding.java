/*
 * Binds FansActivity's seven view fields from a root view and hooks the back area and the reload
 * button to the activity's onClick through debounced listeners. The constructor fails on any
 * missing required view. unbind nulls the fields, detaches and drops both click views and clears
 * the target, so calling it twice throws.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  private View ibLlView;

  private View recommendReloadView;

  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", ImageView.class);
    target.otherFans = Utils.findRequiredViewAsType(source, R.id.other_fans, "field 'otherFans'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    // ib_ll and recommend_reload back only the click handler, so just their views are kept for
    // removing listeners later.
    view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    ibLlView = view;
    view.setOnClickListener(new FansActivityLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    recommendReloadView = view;
    view.setOnClickListener(new FansActivityReloadClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.canContentView = null;
    target.nothing = null;
    target.otherFans = null;
    target.animationView = null;
    target.error = null;

    // Listeners are detached before the references are dropped, so neither view calls back into
    // the activity after unbinding.
    ibLlView.setOnClickListener(null);
    ibLlView = null;
    recommendReloadView.setOnClickListener(null);
    recommendReloadView = null;

    this.target = null;
  }
}
