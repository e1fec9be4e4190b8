/*
 * Binds AboutActivity's views. The constructor looks up four required views by id and casts them
 * into the target's fields. It also attaches a click listener to the ib_ll view and keeps that
 * view so unbind can detach it. unbind clears the fields and listener and then nulls target, so a
 * second call throws.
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

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    /**
     * The ib_ll view, held only so unbind can remove its listener.
     */
    private View clickView;
    protected T target;

    public AboutActivity_ViewBinding(T target, View source) {
        View view;
        this.target = target;
        target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
        // The view is stored before the listener is set so that unbind always has it to clear.
        this.clickView = view;
        view.setOnClickListener(new AboutActivityClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ibLeft = null;
        target.tvTitle = null;
        target.about = null;
        target.webView = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.target = null;
    }
}
