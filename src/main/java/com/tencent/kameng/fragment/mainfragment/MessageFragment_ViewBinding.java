/*
 * Butter Knife binding for MessageFragment. The constructor looks up the message container and the
 * six badge TextViews by id and assigns them to the fragment's package-visible fields. It then
 * gives each of the six row views its own listener class, built with this binding and the target.
 * unbind reverses this: it clears the fields, detaches the listeners and drops target, and a
 * second unbind throws IllegalStateException.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

/**
 * Generic in T so the same binding serves MessageFragment and its subclasses.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
    protected T target;

    /**
     * Row views are kept only so unbind can detach their click listeners.
     */
    private View fabulousView;

    private View commentView;

    private View fansView;

    private View challengeView;

    private View myView;

    private View systemView;

    public MessageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is missing from the
        // layout or has another view type, so the layout and this list must stay in step.
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", LinearLayout.class);
        target.fabulousNum = Utils.findRequiredViewAsType(source, R.id.message_fabulous_num, "field 'fabulousNum'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.message_comment_num, "field 'commentNum'", TextView.class);
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.message_fans_num, "field 'fansNum'", TextView.class);
        target.challengeNum = Utils.findRequiredViewAsType(source, R.id.message_challenge_num, "field 'challengeNum'", TextView.class);
        target.myNum = Utils.findRequiredViewAsType(source, R.id.message_my_num, "field 'myNum'", TextView.class);
        target.systemNum = Utils.findRequiredViewAsType(source, R.id.message_system_num, "field 'systemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_fabulous_ll, "method 'onClick'");
        fabulousView = view;
        view.setOnClickListener(new MessageFragmentClickOne(this, target));
        view = Utils.findRequiredView(source, R.id.message_comment_ll, "method 'onClick'");
        commentView = view;
        view.setOnClickListener(new MessageFragmentClickTwo(this, target));
        view = Utils.findRequiredView(source, R.id.message_fans_ll, "method 'onClick'");
        fansView = view;
        view.setOnClickListener(new MessageFragmentClickThree(this, target));
        view = Utils.findRequiredView(source, R.id.message_challenge_ll, "method 'onClick'");
        challengeView = view;
        view.setOnClickListener(new MessageFragmentClickFour(this, target));
        view = Utils.findRequiredView(source, R.id.message_my_ll, "method 'onClick'");
        myView = view;
        view.setOnClickListener(new MessageFragmentClickFive(this, target));
        view = Utils.findRequiredView(source, R.id.message_system_ll, "method 'onClick'");
        systemView = view;
        view.setOnClickListener(new MessageFragmentClickSix(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a repeated call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messageView = null;
        target.fabulousNum = null;
        target.commentNum = null;
        target.fansNum = null;
        target.challengeNum = null;
        target.myNum = null;
        target.systemNum = null;

        // Each listener holds this binding and the fragment, so clearing it frees both; the row
        // references are then dropped.
        fabulousView.setOnClickListener(null);
        fabulousView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        challengeView.setOnClickListener(null);
        challengeView = null;
        myView.setOnClickListener(null);
        myView = null;
        systemView.setOnClickListener(null);
        systemView = null;

        this.target = null;
    }
}
