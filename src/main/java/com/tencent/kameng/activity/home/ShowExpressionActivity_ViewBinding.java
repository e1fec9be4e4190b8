/*
 * Binds ShowExpressionActivity's views by id from an inflated source view. It wires three
 * clickable views to listener objects created with this binding and the target, and unbind undoes
 * all of it. unbind may run only once; afterwards the target's bound fields and this binding's
 * references are null.
 */
package com.tencent.kameng.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.VerticalViewPager;

public class ShowExpressionActivity_ViewBinding<T extends ShowExpressionActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Click-only views are kept here, not on the activity, so unbind can detach their listeners
   * later.
   */
  private View ibLeftView;

  private View imgRightView;

  private View expressionFabulousLlView;

  public ShowExpressionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time rather than later.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.showRe = Utils.findRequiredViewAsType(source, R.id.show_re, "field 'showRe'", RelativeLayout.class);
    target.expressionFabulousImg = Utils.findRequiredViewAsType(source, R.id.expression_fabulous_img, "field 'expressionFabulousImg'", ImageView.class);
    target.expressionFabulousNum = Utils.findRequiredViewAsType(source, R.id.expression_fabulous_num, "field 'expressionFabulousNum'", TextView.class);
    target.shoeImgRe = Utils.findRequiredViewAsType(source, R.id.shoe_img_re, "field 'shoeImgRe'", RelativeLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    // The description names only the onClick method because this view serves only as a click
    // source and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onClick'");
    ibLeftView = view;
    view.setOnClickListener(new ActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    imgRightView = view;
    view.setOnClickListener(new ShowExpressionClick1(this, target));
    view = Utils.findRequiredView(source, R.id.expression_fabulous_ll, "method 'onClick'");
    expressionFabulousLlView = view;
    view.setOnClickListener(new ShowExpressionClick2(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.showRe = null;
    target.expressionFabulousImg = null;
    target.expressionFabulousNum = null;
    target.shoeImgRe = null;
    target.two = null;

    // Listeners are removed before the references are dropped, so the views stop holding listener
    // objects that were created with this binding and the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    expressionFabulousLlView.setOnClickListener(null);
    expressionFabulousLlView = null;

    // Cleared last, so a later call hits the IllegalStateException above.
    this.target = null;
  }
}
