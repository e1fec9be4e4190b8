/*
 * Binds SettingActivity's layout. Five views go into the activity's fields, and eight clickable
 * rows each get their own debounced listener, all of which forward to the activity's onClick. The
 * constructor needs the inflated layout, because every lookup is required and throws when an id is
 * missing or the view has another type. unbind clears the fields, detaches all eight listeners and
 * drops the target, and it may succeed only once.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how unbind tells whether the bindings were already
     * cleared.
     */
    protected T target;
    /**
     * Each clickable row is kept only so that unbind can remove its listener.
     */
    private View ibLlView;
    private View settingCleanView;
    private View settingFeedbackView;
    private View settingAboutView;
    private View settingQuitView;
    private View settingEstablishView;
    private View settingLlView;
    private View userProtocolView;

    public SettingActivity_ViewBinding(T target, View view) {
        this.target = target;

        // The quoted text names the field in the error thrown when the view is missing or has the
        // wrong type.
        target.ibLeft = Utils.findRequiredViewAsType(view, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSettingClean = Utils.findRequiredViewAsType(view, R.id.tv_setting_clean, "field 'tvSettingClean'", TextView.class);
        target.setting = Utils.findRequiredViewAsType(view, R.id.setting, "field 'setting'", LinearLayout.class);
        target.appVersion = Utils.findRequiredViewAsType(view, R.id.app_version, "field 'appVersion'", TextView.class);
        // The clickable rows bind no field on the activity, only one click listener each.
        View ibLlView = Utils.findRequiredView(view, R.id.ib_ll, "method 'onClick'");
        this.ibLlView = ibLlView;
        // Every listener gets this binding and the activity. A click forwards the view to onClick,
        // whose switch on the view id picks the action.
        ibLlView.setOnClickListener(new SettingBackClickListener(this, target));
        View settingCleanView = Utils.findRequiredView(view, R.id.re_setting_clean, "method 'onClick'");
        this.settingCleanView = settingCleanView;
        settingCleanView.setOnClickListener(new SettingCleanClickListener(this, target));
        View settingFeedbackView = Utils.findRequiredView(view, R.id.re_setting_feedback, "method 'onClick'");
        this.settingFeedbackView = settingFeedbackView;
        settingFeedbackView.setOnClickListener(new SettingFeedbackClickListener(this, target));
        View settingAboutView = Utils.findRequiredView(view, R.id.re_setting_about, "method 'onClick'");
        this.settingAboutView = settingAboutView;
        settingAboutView.setOnClickListener(new SettingAboutClickListener(this, target));
        View settingQuitView = Utils.findRequiredView(view, R.id.re_setting_quit, "method 'onClick'");
        this.settingQuitView = settingQuitView;
        settingQuitView.setOnClickListener(new SettingQuitClickListener(this, target));
        View settingEstablishView = Utils.findRequiredView(view, R.id.re_setting_establish, "method 'onClick'");
        this.settingEstablishView = settingEstablishView;
        settingEstablishView.setOnClickListener(new SettingEstablishClickListener(this, target));
        View settingLlView = Utils.findRequiredView(view, R.id.setting_ll, "method 'onClick'");
        this.settingLlView = settingLlView;
        // setting_ll also gets a listener, even though onClick takes no action for its id.
        settingLlView.setOnClickListener(new SettingLlClickListener(this, target));
        View userProtocolView = Utils.findRequiredView(view, R.id.user_protocol, "method 'onClick'");
        this.userProtocolView = userProtocolView;
        userProtocolView.setOnClickListener(new SettingUserProtocolClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity's view fields are cleared so that it no longer holds this layout's
            // views after unbind.
            target.ibLeft = null;
            target.tvTitle = null;
            target.tvSettingClean = null;
            target.setting = null;
            target.appVersion = null;

            // Each listener is set to null before the view reference is dropped, so the view stops
            // pointing at a listener that holds the activity.
            ibLlView.setOnClickListener(null);
            ibLlView = null;
            settingCleanView.setOnClickListener(null);
            settingCleanView = null;
            settingFeedbackView.setOnClickListener(null);
            settingFeedbackView = null;
            settingAboutView.setOnClickListener(null);
            settingAboutView = null;
            settingQuitView.setOnClickListener(null);
            settingQuitView = null;
            settingEstablishView.setOnClickListener(null);
            settingEstablishView = null;
            settingLlView.setOnClickListener(null);
            settingLlView = null;
            userProtocolView.setOnClickListener(null);
            userProtocolView = null;

            // Cleared last, so a second call to unbind hits the check above.
            this.target = null;
        }
    }
}
