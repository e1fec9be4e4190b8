/*
 * Binds AddTextViewActivity's views and click handlers from a root view, and undoes that binding.
 * The constructor finds each required view by id, casts it and stores it in the matching target
 * field. For the eight swatches and the close button it also installs a listener built with this
 * binding and the target. Those nine clickable views are kept in private fields so unbind can
 * detach their listeners. unbind may run only once per binding.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.widget.view.EditTextClearAble;

public class AddTextViewActivity_ViewBinding<T extends AddTextViewActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    protected T target;

    /**
     * Private references to the clickable views, used only to remove their listeners in unbind.
     */
    private View whiteView;
    private View blackView;
    private View redView;
    private View yellowView;
    private View greenView;
    private View blueView;
    private View purpleView;
    private View powderView;
    /**
     * The close button has no target field, so this is the only reference the binding keeps to it.
     */
    private View closeView;

    public AddTextViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, citing the description string, if
        // the id is missing from source or the view has another type.
        target.addTextview = Utils.findRequiredViewAsType(source,
                AppResources.IdIds.publish_activity_add_textview, "field 'addTextview'",
                RelativeLayout.class);
        // Lookup and cast are split so the same view object can be stored in the field, kept for
        // unbind and given a listener.
        View view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_white, "field 'addWhite' and method 'onClick'");
        target.addWhite = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_white, "field 'addWhite'",
                TextView.class);
        whiteView = view;
        // Each swatch gets its own listener instance, and all of them take this binding and the
        // target.
        view.setOnClickListener(new AddTextViewClickAction(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_black, "field 'addBlack' and method 'onClick'");
        target.addBlack = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_black, "field 'addBlack'",
                TextView.class);
        blackView = view;
        view.setOnClickListener(new AddTextViewClickListener1(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_red, "field 'addRed' and method 'onClick'");
        target.addRed = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_red, "field 'addRed'",
                TextView.class);
        redView = view;
        view.setOnClickListener(new AddTextViewClickListener2(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_yellow, "field 'addYellow' and method 'onClick'");
        target.addYellow = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_yellow, "field 'addYellow'",
                TextView.class);
        yellowView = view;
        view.setOnClickListener(new AddTextViewClickListener3(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_green, "field 'addGreen' and method 'onClick'");
        target.addGreen = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_green, "field 'addGreen'",
                TextView.class);
        greenView = view;
        view.setOnClickListener(new AddTextViewClickListener4(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_blue, "field 'addBlue' and method 'onClick'");
        target.addBlue = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_blue, "field 'addBlue'",
                TextView.class);
        blueView = view;
        view.setOnClickListener(new AddTextViewClickListener5(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_purple, "field 'addPurple' and method 'onClick'");
        target.addPurple = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_purple, "field 'addPurple'",
                TextView.class);
        purpleView = view;
        view.setOnClickListener(new AddTextViewClickListener6(this, target));

        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_powder, "field 'addPowder' and method 'onClick'");
        target.addPowder = Utils.castView(view,
                AppResources.IdIds.publish_activity_add_powder, "field 'addPowder'",
                TextView.class);
        powderView = view;
        view.setOnClickListener(new AddTextViewClickListener7(this, target));

        target.addEdit = Utils.findRequiredViewAsType(source,
                AppResources.IdIds.publish_activity_add_edit, "field 'addEdit'",
                EditTextClearAble.class);
        // The description names only the method, because no field receives this view.
        view = Utils.findRequiredView(source,
                AppResources.IdIds.publish_activity_add_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new AddTextViewClickListener8(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Returns every bound field on the activity to null, as it was before binding.
        target.addTextview = null;
        target.addWhite = null;
        target.addBlack = null;
        target.addRed = null;
        target.addYellow = null;
        target.addGreen = null;
        target.addBlue = null;
        target.addPurple = null;
        target.addPowder = null;
        target.addEdit = null;

        // Removes each listener that was built with the target, then drops the binding's own
        // reference to the view.
        whiteView.setOnClickListener(null);
        whiteView = null;

        blackView.setOnClickListener(null);
        blackView = null;

        redView.setOnClickListener(null);
        redView = null;

        yellowView.setOnClickListener(null);
        yellowView = null;

        greenView.setOnClickListener(null);
        greenView = null;

        blueView.setOnClickListener(null);
        blueView = null;

        purpleView.setOnClickListener(null);
        purpleView = null;

        powderView.setOnClickListener(null);
        powderView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        // From here on, a further unbind throws IllegalStateException.
        this.target = null;
    }
}
