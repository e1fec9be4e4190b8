/*
 * Binds EditDataActivity's views and click handlers. Each field found by id is cast into the
 * target's field. The five clickable views each get their own listener class, built with this
 * binding and the target. Those five views are kept so unbind can detach their listeners. unbind
 * clears every field, drops the listeners and nulls target, so it may run only once.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;

public class EditDataActivity_ViewBinding<T extends EditDataActivity> implements Unbinder {
    /**
     * Views with click listeners, kept only so unbind can remove them.
     */
    private View ibLeftView;
    private View tvRightView;
    private View llUpdateHeadeView;
    private View manView;
    private View womanView;
    protected T target;

    public EditDataActivity_ViewBinding(T target, View source) {
        View view;
        this.target = target;
        // For views that are both fields and click targets, one lookup serves both.
        // findRequiredView finds the view, castView checks its type into the field, and the same
        // view receives the listener.
        View findRequiredView = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onClick'");
        target.ibLeft = Utils.castView(findRequiredView, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        this.ibLeftView = findRequiredView;
        findRequiredView.setOnClickListener(new EditDataFirstClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The local variable is reused for each view that needs both a field and a listener. Each
        // view is saved into its own field before the variable is overwritten.
        findRequiredView = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(findRequiredView, R.id.tv_right, "field 'tvRight'", TextView.class);
        this.tvRightView = findRequiredView;
        findRequiredView.setOnClickListener(new EditDataSecondClickListener(this, target));
        target.imgEditData = Utils.findRequiredViewAsType(source, R.id.img_edit_data, "field 'imgEditData'", SimpleDraweeView.class);
        findRequiredView = Utils.findRequiredView(source, R.id.ll_update_heade, "field 'llUpdateHeade' and method 'onClick'");
        target.llUpdateHeade = Utils.castView(findRequiredView, R.id.ll_update_heade, "field 'llUpdateHeade'", LinearLayout.class);
        this.llUpdateHeadeView = findRequiredView;
        findRequiredView.setOnClickListener(new EditDataThirdClickListener(this, target));
        target.nameEditData = Utils.findRequiredViewAsType(source, R.id.name_edit_data, "field 'nameEditData'", EditText.class);
        target.introduceEditData = Utils.findRequiredViewAsType(source, R.id.introduce_edit_data, "field 'introduceEditData'", EditText.class);
        target.circleMan = Utils.findRequiredViewAsType(source, R.id.circle_man, "field 'circleMan'", ImageView.class);
        target.circleWoman = Utils.findRequiredViewAsType(source, R.id.circle_woman, "field 'circleWoman'", ImageView.class);
        target.editData = Utils.findRequiredViewAsType(source, R.id.edit_data, "field 'editData'", LinearLayout.class);
        // man_ll and woman_ll have no fields on the target; they are looked up only to receive
        // click listeners.
        view = Utils.findRequiredView(source, R.id.man_ll, "method 'onClick'");
        this.manView = view;
        view.setOnClickListener(new EditDataFourthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.woman_ll, "method 'onClick'");
        this.womanView = view;
        view.setOnClickListener(new EditDataFifthClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing later on views that were already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ibLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.imgEditData = null;
        target.llUpdateHeade = null;
        target.nameEditData = null;
        target.introduceEditData = null;
        target.circleMan = null;
        target.circleWoman = null;
        target.editData = null;
        // Listeners are removed before the references are dropped, so the views no longer point at
        // this binding or the target.
        this.ibLeftView.setOnClickListener(null);
        this.ibLeftView = null;
        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;
        this.llUpdateHeadeView.setOnClickListener(null);
        this.llUpdateHeadeView = null;
        this.manView.setOnClickListener(null);
        this.manView = null;
        this.womanView.setOnClickListener(null);
        this.womanView = null;
        this.target = null;
    }
}
