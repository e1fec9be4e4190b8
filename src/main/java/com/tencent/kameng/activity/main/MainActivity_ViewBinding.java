package com.tencent.kameng.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.BadgeView;
import com.tencent.kameng.widget.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    private View ablumView;
    private View homeView;
    private View messageView;
    private View myView;
    private View findView;

    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mainHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home, "field 'mainHome'", ImageView.class);
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.main_ablum, "field 'mainAblum' and method 'onClick'");
        target.mainAblum = butterknife.internal.Utils.castView(view, R.id.main_ablum, "field 'mainAblum'", ImageView.class);
        ablumView = view;
        view.setOnClickListener(new MainClickListener(this, target));
        target.mainMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_message, "field 'mainMessage'", ImageView.class);
        target.mainFind = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_find, "field 'mainFind'", ImageView.class);
        target.mainMy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_my, "field 'mainMy'", ImageView.class);
        target.messageBadge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_badge, "field 'messageBadge'", BadgeView.class);
        target.grayLayout = butterknife.internal.Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");

        homeView = butterknife.internal.Utils.findRequiredView(source, R.id.main_home_ll, "method 'onClick'");
        homeView.setOnClickListener(new MainClickListenerTwo(this, target));

        messageView = butterknife.internal.Utils.findRequiredView(source, R.id.main_message_ll, "method 'onClick'");
        messageView.setOnClickListener(new MainClickListenerThree(this, target));

        myView = butterknife.internal.Utils.findRequiredView(source, R.id.main_my_ll, "method 'onClick'");
        myView.setOnClickListener(new MainClickListenerFour(this, target));

        findView = butterknife.internal.Utils.findRequiredView(source, R.id.main_find_ll, "method 'onClick'");
        findView.setOnClickListener(new MainClickListenerFive(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mainHome = null;
        target.mainAblum = null;
        target.mainMessage = null;
        target.mainFind = null;
        target.mainMy = null;
        target.messageBadge = null;
        target.grayLayout = null;

        ablumView.setOnClickListener(null);
        ablumView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        myView.setOnClickListener(null);
        myView = null;
        findView.setOnClickListener(null);
        findView = null;

        this.target = null;
    }
}
