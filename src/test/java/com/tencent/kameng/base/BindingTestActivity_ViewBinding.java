/*
 * Binding class for BindingTestActivity under ButterKnife's Target_ViewBinding naming. The
 * constructor finds tips_msg in the source view and assigns it, and unbind sets it back to null.
 * unbind works only once: a second call throws because target has been cleared.
 */
package com.tencent.kameng.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.widget.R;

public class BindingTestActivity_ViewBinding<T extends BindingTestActivity> implements Unbinder {
    protected T target;

    public BindingTestActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tipsMsg = Utils.findRequiredViewAsType(source, R.id.tips_msg, "field 'tipsMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tipsMsg = null;
        this.target = null;
    }
}
