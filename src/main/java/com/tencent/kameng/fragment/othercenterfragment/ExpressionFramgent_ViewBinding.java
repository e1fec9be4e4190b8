/*
 * Butter Knife binding for ExpressionFramgent. The constructor finds the three views in source and
 * assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class ExpressionFramgent_ViewBinding<T extends ExpressionFramgent> implements Unbinder {
  protected T target;

  public ExpressionFramgent_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.rxpressionTv = Utils.findRequiredViewAsType(source, R.id.rxpression_tv, "field 'rxpressionTv'", TextView.class);
    target.expressionRe = Utils.findRequiredViewAsType(source, R.id.expression_re, "field 'expressionRe'", RelativeLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rxpressionTv = null;
    target.expressionRe = null;
    target.canContentView = null;

    // Dropping the reference also lets the fragment be collected once its views are cleared.
    this.target = null;
  }
}
