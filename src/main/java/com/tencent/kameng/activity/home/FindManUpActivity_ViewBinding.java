/*
 * Connects a FindManUpActivity to its layout. The constructor assigns five required views to the
 * activity's fields and routes taps on ib_ll through a FindManUpClickListener. unbind nulls those
 * fields, detaches the listener and clears target.
 */
package com.tencent.kameng.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindManUpActivity_ViewBinding<T extends FindManUpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ibLlView;

  public FindManUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator6 = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator6'", MagicIndicator.class);
    target.searchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", ViewPager.class);
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.findManup = Utils.findRequiredViewAsType(source, R.id.find_manup, "field 'findManup'", LinearLayout.class);
    ibLlView = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    ibLlView.setOnClickListener(new FindManUpClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.magicIndicator6 = null;
    target.searchVp = null;
    target.ibLeft = null;
    target.findManup = null;

    ibLlView.setOnClickListener(null);
    ibLlView = null;

    this.target = null;
  }
}
