/*
 * Connects the fragment's annotated fields to the views of its inflated layout and routes clicks
 * on recommend_reload through FragmentClickDelegate; unbind reverses all of it. Each lookup is a
 * required one, so a missing view id makes the constructor fail.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class HomeRecommendFragment_ViewBinding<T extends HomeRecommendFragment> implements Unbinder {
    protected T target;

    private View reloadView;

    public HomeRecommendFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
        target.refresh = Utils.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
        // The reload view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
        reloadView = view;
        view.setOnClickListener(new FragmentClickDelegate(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.canContentView = null;
        target.refresh = null;
        target.animationView = null;
        target.error = null;

        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
