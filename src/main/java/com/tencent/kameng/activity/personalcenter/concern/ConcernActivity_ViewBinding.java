/*
 * Connects a ConcernActivity to its inflated views and detaches it again. The constructor fills
 * each @BindView field by id, failing through findRequiredViewAsType when a view is missing or of
 * another type, and attaches click listeners to the back and reload views. It keeps those two
 * views itself so unbind can remove their listeners. unbind nulls the fields, the listeners and
 * finally the target, so a second call throws IllegalStateException.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class ConcernActivity_ViewBinding<T extends ConcernActivity> implements Unbinder {
  protected T target;

  private View concernClickView;

  private View reloadClickView;

  public ConcernActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, and that text appears in the error when
    // the id is missing or the view has the wrong type.
    target.ibLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.nothing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", ImageView.class);
    target.otherConcern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.other_concern, "field 'otherConcern'", RelativeLayout.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    // The two click views are fetched without a type because only setOnClickListener is needed;
    // both listeners receive this binding and the target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    this.concernClickView = view;
    view.setOnClickListener(new ConcernClickListener(this,target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    this.reloadClickView = view;
    view.setOnClickListener(new ConcernClickListenerAlt(this,target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this guard turns any repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.canContentView = null;
    target.nothing = null;
    target.otherConcern = null;
    target.animationView = null;
    target.error = null;

    // These views have no field on the target, so the binding keeps its own references in order to
    // clear their listeners here.
    this.concernClickView.setOnClickListener(null);
    this.concernClickView = null;
    this.reloadClickView.setOnClickListener(null);
    this.reloadClickView = null;

    this.target = null;
  }
}
