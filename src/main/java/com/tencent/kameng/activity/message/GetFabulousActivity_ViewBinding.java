/*
 * Binds GetFabulousActivity's view fields to the layout and routes clicks on the back control to a
 * listener. unbind clears those fields and the listener, and it may be called only once.
 */
package com.tencent.kameng.activity.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GetFabulousActivity_ViewBinding<T extends GetFabulousActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewIbLl;

  public GetFabulousActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator6 = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator6'", MagicIndicator.class);
    target.searchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", ViewPager.class);
    target.getFabulous = Utils.findRequiredViewAsType(source, R.id.get_fabulous, "field 'getFabulous'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    this.viewIbLl = view;
    view.setOnClickListener(new GetFabulousBindingClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.magicIndicator6 = null;
    target.searchVp = null;
    target.getFabulous = null;

    // Dropping the listener removes the view's reference to the listener object, which holds this
    // binding and the activity.
    viewIbLl.setOnClickListener(null);
    viewIbLl = null;

    this.target = null;
  }
}
