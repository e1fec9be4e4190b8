/*
 * Binds DayUpFragment's list, animation and error views from the inflated layout. Clicks on the
 * reload control go to the fragment's onClick through a debounced listener. unbind reverses this
 * once: it clears the three fields and detaches the click listener, and a second call throws
 * IllegalStateException.
 */
package com.tencent.kameng.fragment.usermanup;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class DayUpFragment_ViewBinding<T extends DayUpFragment> implements Unbinder {
  protected T target;

  private View reloadView;

  public DayUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    // The reload control is required; findRequiredView fails if the layout lacks it, and the
    // description names the method for that failure.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DayUpReloadClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing canContentView makes the network callbacks skip UI updates for this fragment from
    // then on.
    target.canContentView = null;
    target.animationView = null;
    target.error = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
