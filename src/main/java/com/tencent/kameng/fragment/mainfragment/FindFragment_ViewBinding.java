/*
 * Fills FindFragment's view fields from an inflated layout and wires the search button's click,
 * then undoes both in unbind. The constructor keeps the clicked view, so unbind can remove its
 * listener. unbind clears every reference and throws IllegalStateException if it is called a
 * second time.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    protected T target;

    private View searchClickView;

    public FindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.homeRe = Utils.findRequiredViewAsType(source, R.id.home_re, "field 'homeRe'", RelativeLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "method 'onClick'");
        searchClickView = view;
        view.setOnClickListener(new FindClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeRe = null;
        target.canContentView = null;
        target.viewPager = null;

        searchClickView.setOnClickListener(null);
        searchClickView = null;

        this.target = null;
    }
}
