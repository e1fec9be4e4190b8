/*
 * Binds MyFansActivity's views and click handlers from a source view, in the form Butter Knife
 * generates. The constructor looks up each required view by id and stores it in the activity's
 * fields. It then attaches debounced click listeners to the back area and the reload view, and
 * both forward to the activity's onClick. unbind reverses this by nulling the activity fields,
 * detaching the listeners and clearing target, so callbacks that check canContentView for null can
 * tell the views are gone.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null marks the binding as already released.
     */
    protected T target;

    private View ibLlView;
    private View reloadView;

    public MyFansActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error message.
        target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
        target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", ImageView.class);
        target.myFans = Utils.findRequiredViewAsType(source, R.id.my_fans, "field 'myFans'", RelativeLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
        // These views are kept in fields so that unbind can remove their listeners.
        ibLlView = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
        ibLlView.setOnClickListener(new MyFansLeftClickListener(this, target));
        reloadView = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
        reloadView.setOnClickListener(new MyFansReloadClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibLeft = null;
        target.tvTitle = null;
        target.canContentView = null;
        target.nothing = null;
        target.myFans = null;
        target.animationView = null;
        target.error = null;

        ibLlView.setOnClickListener(null);
        ibLlView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
