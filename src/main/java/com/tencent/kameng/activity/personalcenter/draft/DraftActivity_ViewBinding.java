/*
 * Binds DraftActivity's five view fields from a root view and routes clicks on the back area and
 * the right-hand text to the activity's onClick. The constructor looks each view up by id and
 * fails if a required one is absent. unbind reverses this by nulling the fields, detaching both
 * listeners and dropping the target, so a second unbind throws.
 */
package com.tencent.kameng.activity.personalcenter.draft;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class DraftActivity_ViewBinding<T extends DraftActivity> implements Unbinder {
  protected T target;

  private View tvRightView;

  private View ibLlView;

  public DraftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right serves both as the bound tvRight field and as a click source, so its view is also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DraftRightClickListener(this, target));
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.draft = Utils.findRequiredViewAsType(source, R.id.draft, "field 'draft'", RelativeLayout.class);
    // ib_ll has no field on the activity; only the view is kept so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    ibLlView = view;
    view.setOnClickListener(new DraftLeftClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.canContentView = null;
    target.draft = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibLlView.setOnClickListener(null);
    ibLlView = null;

    this.target = null;
  }
}
