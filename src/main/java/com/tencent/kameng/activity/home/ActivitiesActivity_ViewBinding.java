/*
 * Butter Knife binding for ActivitiesActivity: the constructor finds each required view in source,
 * stores it in the target's fields and attaches an ActivitiesClick listener to the ib_ll view,
 * while unbind reverses this by nulling those fields and removing the listener.
 */
package com.tencent.kameng.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

public class ActivitiesActivity_ViewBinding<T extends ActivitiesActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public ActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the given field description, if the id is missing or the view
    // has another type.
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activities = Utils.findRequiredViewAsType(source, R.id.activities, "field 'activities'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    clickView = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    clickView.setOnClickListener(new ActivitiesClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.activities = null;
    target.webview = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
