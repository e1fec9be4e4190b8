/*
 * Binder that finds the grid RecyclerView in the source view and assigns it to the activity's
 * field. unbind clears that field and then the target reference, so a second call to unbind throws
 * IllegalStateException.
 */
package com.tencent.kameng.publish.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.R;

public class LocalGalleryTestActivity_ViewBinding<T extends LocalGalleryTestActivity> implements Unbinder {
  protected T target;

  public LocalGalleryTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_local_gallery_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
