/*
 * Connects HomeFragment's layout views to its fields and installs two click listeners, one on the
 * header layout and one on the search button. Both listener objects receive the binding and the
 * target. The views that carry them are kept so that unbind can clear the listeners before
 * dropping its references, and a second unbind throws IllegalStateException.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    private View homeReClickView;
    private View searchClickView;

    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // home_re is looked up once as a plain View, so the same instance fills the field and gets
        // the click listener. castView then checks that it really is a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.home_re, "field 'homeRe' and method 'onClick'");
        target.homeRe = Utils.castView(view, R.id.home_re, "field 'homeRe'", RelativeLayout.class);
        homeReClickView = view;
        view.setOnClickListener(new HomeFragmentClickOne(this, target));

        target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", RelativeLayout.class);
        target.searchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", ViewPager.class);
        target.homeline = Utils.findRequiredViewAsType(source, R.id.home_line, "field 'homeline'", ImageView.class);
        target.magicIndicator6 = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator6'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.fragment_home_search, "method 'onClick'");
        searchClickView = view;
        view.setOnClickListener(new HomeFragmentClickTwo(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeRe = null;
        target.homeView = null;
        target.searchVp = null;
        target.homeline = null;
        target.magicIndicator6 = null;

        // Clearing the listeners before the view references are nulled means the views stop
        // holding listener objects that point back to the target.
        homeReClickView.setOnClickListener(null);
        homeReClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;

        this.target = null;
    }
}
