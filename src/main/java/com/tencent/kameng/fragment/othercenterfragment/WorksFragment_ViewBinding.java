/*
 * Binds WorksFragment's views by resource ID and wires its reload button, in the generated
 * ButterKnife pattern. The constructor stores each required view in the target's fields. It also
 * sets a ViewClickListener on the reload view that keeps both this binding and the target. unbind
 * undoes this: it nulls the fields, removes the click listener and drops the target, so a second
 * call finds no target and throws.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class WorksFragment_ViewBinding<T extends WorksFragment> implements Unbinder {
  protected T target;

  private View reloadView;

  public WorksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the ID or the view has a different type,
    // so a changed layout fails here at bind time.
    target.workRe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.work_re, "field 'workRe'", RelativeLayout.class);
    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.nothing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
    target.nested = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new ViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workRe = null;
    target.canContentView = null;
    target.nothing = null;
    target.nested = null;
    target.animationView = null;
    target.error = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
