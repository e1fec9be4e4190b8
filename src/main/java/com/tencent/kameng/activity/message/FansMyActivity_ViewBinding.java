/*
 * Butterknife binding for FansMyActivity. The constructor finds each required view under the root,
 * assigns it to the activity's fields, and wires the back and reload views to the activity's
 * onClick through two listeners. unbind clears those fields and listeners and may run only once.
 */
package com.tencent.kameng.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class FansMyActivity_ViewBinding<T extends FansMyActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View reloadView;

    /**
     * Every lookup throws if the id is absent or the view's type differs. The quoted name
     * identifies the field or method in the message.
     */
    public FansMyActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.ibLeft = Utils.findRequiredViewAsType(view, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.nothing = Utils.findRequiredViewAsType(view, R.id.nothing, "field 'nothing'", LinearLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(view, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
        target.activityFans = Utils.findRequiredViewAsType(view, R.id.activity_fans, "field 'activityFans'", RelativeLayout.class);
        target.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.error = Utils.findRequiredViewAsType(view, R.id.error, "field 'error'", RelativeLayout.class);

        // The clickable views are remembered so unbind can remove their listeners.
        this.backView = Utils.findRequiredView(view, R.id.ib_ll, "method 'onClick'");
        this.backView.setOnClickListener(new FansMyActivityFirstClickListener(this, target));
        this.reloadView = Utils.findRequiredView(view, R.id.recommend_reload, "method 'onClick'");
        this.reloadView.setOnClickListener(new FansMyActivitySecondClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once unbind has run, target is null, so a repeated call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ibLeft = null;
        target.tvTitle = null;
        target.nothing = null;
        target.canContentView = null;
        target.activityFans = null;
        target.animationView = null;
        target.error = null;

        // Detaching the listeners first stops the views from holding the activity after unbinding.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.reloadView.setOnClickListener(null);
        this.reloadView = null;

        // Set to null last, which makes any later unbind fail the check above.
        this.target = null;
    }
}
