/*
 * Looks up the fragment's views in the inflated layout, stores them in the target's fields and
 * attaches click listeners to the login prompt and the reload view; unbind later reverses each of
 * these steps. The constructor runs against the layout's root view, and unbind may run only once
 * after it.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class HomeConcernFragment_ViewBinding<T extends HomeConcernFragment> implements Unbinder {
  protected T target;

  private View viewMessageLogin;

  /**
   * Held only here because the fragment has no field for the reload view, so unbind needs this
   * reference to detach its listener.
   */
  private View viewRecommendReload;

  public HomeConcernFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // class, so a layout edit that drops one of these ids fails at bind time rather than later.
    target.noLogin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_login, "field 'noLogin'", LinearLayout.class);
    target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    // Looked up as a plain View first so the same instance can feed the typed field and also take
    // the click listener.
    viewMessageLogin = butterknife.internal.Utils.findRequiredView(source, R.id.message_login, "field 'messageLogin' and method 'onClick'");
    target.messageLogin = butterknife.internal.Utils.castView(viewMessageLogin, R.id.message_login, "field 'messageLogin'", LinearLayout.class);
    viewMessageLogin.setOnClickListener(new HomeConcernBindingClickListener(this, target));
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    viewRecommendReload = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
    viewRecommendReload.setOnClickListener(new HomeConcernViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of passing silently over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noLogin = null;
    target.canContentView = null;
    target.messageLogin = null;
    target.animationView = null;
    target.error = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // listeners that point back at the fragment.
    viewMessageLogin.setOnClickListener(null);
    viewMessageLogin = null;
    viewRecommendReload.setOnClickListener(null);
    viewRecommendReload = null;

    this.target = null;
  }
}
