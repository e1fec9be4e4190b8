/*
 * Wires FeedBackActivity's views into its fields and routes clicks on the right title text and the
 * back area to the activity's onClick. unbind undoes this wiring.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;
    private View tvRightView;
    private View ibLlView;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, and names the
     * field or method in the error message.
     */
    public FeedBackActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.ibLeft = Utils.findRequiredViewAsType(view, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View tvRightView = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(tvRightView, R.id.tv_right, "field 'tvRight'", TextView.class);
        // Kept so that unbind can detach this view's listener.
        this.tvRightView = tvRightView;
        tvRightView.setOnClickListener(new FeedBackRightClickListener(this, target));
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
        target.feedBack = Utils.findRequiredViewAsType(view, R.id.feed_back, "field 'feedBack'", LinearLayout.class);
        View ibLlView = Utils.findRequiredView(view, R.id.ib_ll, "method 'onClick'");
        this.ibLlView = ibLlView;
        // The back area has no matching field on the activity; only its click is bound.
        ibLlView.setOnClickListener(new FeedBackBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this branch and throws, because the first call already set
        // target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ibLeft = null;
            target.tvTitle = null;
            target.tvRight = null;
            target.webview = null;
            target.feedBack = null;

            // Listeners are removed so the views stop referencing listeners that hold the
            // activity.
            tvRightView.setOnClickListener(null);
            tvRightView = null;
            ibLlView.setOnClickListener(null);
            ibLlView = null;

            this.target = null;
        }
    }
}
