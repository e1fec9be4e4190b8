/*
 * Butterknife binding for CutUploadHeadActivity. It fills ibLeft, cutUploadImg and tvRight from
 * the source view, and hooks tv_right and ib_ll to debounced listeners that call onClick. unbind
 * clears the fields and listeners, and throws IllegalStateException if it is called again.
 */
package com.tencent.kameng.activity.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

public class CutUploadHeadActivity_ViewBinding<T extends CutUploadHeadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listeners set here.
     */
    private View tvRightView;

    private View ibLlView;

    public CutUploadHeadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.cutUploadImg = Utils.findRequiredViewAsType(source, R.id.cut_upload_img, "field 'cutUploadImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new CutUploadRightClickListener(this, target));
        // ib_ll is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
        ibLlView = view;
        view.setOnClickListener(new CutUploadBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check turns a second call into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibLeft = null;
        target.cutUploadImg = null;
        target.tvRight = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ibLlView.setOnClickListener(null);
        ibLlView = null;

        this.target = null;
    }
}
