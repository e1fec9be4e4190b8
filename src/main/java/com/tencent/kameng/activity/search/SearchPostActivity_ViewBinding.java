/*
 * Binds SearchPostActivity's views. The constructor finds each annotated view in the source view,
 * assigns it to the target's field and attaches a debounced back-button listener. A required view
 * that is missing throws. unbind clears every field and that listener, and it may run only once.
 */
package com.tencent.kameng.activity.search;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.FlowLayout;
import com.tencent.kameng.widget.view.EditTextClearAble;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchPostActivity_ViewBinding<T extends SearchPostActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View searchBackView;

  public SearchPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_search, "field 'searchSearch'", TextView.class);
    target.search = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextClearAble.class);
    target.searchVp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", ViewPager.class);
    target.flowLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.searchHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", TextView.class);
    target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.magicIndicator6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator6'", MagicIndicator.class);
    target.searchIndictorLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_indictor_ll, "field 'searchIndictorLl'", LinearLayout.class);
    target.searchSearchLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_search_ll, "field 'searchSearchLl'", LinearLayout.class);
    // grayLayout is only used as a plain View, so no type cast is requested.
    target.grayLayout = butterknife.internal.Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    View view;
    // The description names the target method in the error raised when the back view is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    searchBackView = view;
    // The listener forwards to target.onClick, which is protected but reachable from the same
    // package.
    view.setOnClickListener(new SearchBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchSearch = null;
    target.search = null;
    target.etSearch = null;
    target.searchVp = null;
    target.flowLayout = null;
    target.searchHistory = null;
    target.listView = null;
    target.magicIndicator6 = null;
    target.searchIndictorLl = null;
    target.searchSearchLl = null;
    target.grayLayout = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;

    this.target = null;
  }
}
