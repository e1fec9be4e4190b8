/*
 * Binds SearchPostFragment's five view fields and its reload button to a layout. The constructor
 * looks up each required view by id and puts a SearchPostClickListener on the reload view. unbind
 * clears the fields and the listener and drops the target, so a second unbind throws.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class SearchPostFragment_ViewBinding<T extends SearchPostFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View reloadView;

  public SearchPostFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", RelativeLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    target.nothingImg = Utils.findRequiredViewAsType(source, R.id.nothing_img, "field 'nothingImg'", ImageView.class);
    // The method-name string is only used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new SearchPostClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check allows only one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nothing = null;
    target.canContentView = null;
    target.animationView = null;
    target.error = null;
    target.nothingImg = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
