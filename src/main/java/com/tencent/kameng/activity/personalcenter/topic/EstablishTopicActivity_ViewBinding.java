/*
 * Butterknife binding for EstablishTopicActivity. The constructor finds each annotated view in the
 * source view and stores it in the activity's fields. It also attaches debouncing click listeners
 * that forward to the activity's onClick. unbind reverses all of this by nulling the fields and
 * removing the listeners; it works once, and a second call throws IllegalStateException.
 */
package com.tencent.kameng.activity.personalcenter.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;

public class EstablishTopicActivity_ViewBinding<T extends EstablishTopicActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View tvRightView;

    private View establishTopicImgView;

    private View ibLlView;

    public EstablishTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view has another type.
        target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // A view that has both a field and a click method is looked up once, cast, remembered and
        // given a listener. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new EstablishTopicRightClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.establish_topic_img, "field 'establishTopicImg' and method 'onClick'");
        target.establishTopicImg = Utils.castView(view, R.id.establish_topic_img, "field 'establishTopicImg'", SimpleDraweeView.class);
        establishTopicImgView = view;
        view.setOnClickListener(new EstablishTopicImgClickListener(this, target));
        target.establishTopicName = Utils.findRequiredViewAsType(source, R.id.establish_topic_name, "field 'establishTopicName'", EditText.class);
        target.establishTopicIntroduce = Utils.findRequiredViewAsType(source, R.id.establish_topic_introduce, "field 'establishTopicIntroduce'", EditText.class);
        target.establishTopic = Utils.findRequiredViewAsType(source, R.id.establish_topic, "field 'establishTopic'", LinearLayout.class);
        // ib_ll has no field, only the click handler, so it is just remembered for unbind.
        view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
        ibLlView = view;
        view.setOnClickListener(new EstablishTopicBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.establishTopicImg = null;
        target.establishTopicName = null;
        target.establishTopicIntroduce = null;
        target.establishTopic = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        establishTopicImgView.setOnClickListener(null);
        establishTopicImgView = null;
        ibLlView.setOnClickListener(null);
        ibLlView = null;

        // Clearing the target last is what lets the guard above catch a second call.
        this.target = null;
    }
}
