/*
 * Binds the thumbnail holder's single image view by id from its item view, and clears it on
 * unbind.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;

public class MediaSingleSelectAdapter$ThumbnailViewHolder_ViewBinding<T extends MediaSingleSelectAdapter.ThumbnailViewHolder> implements Unbinder {
  protected T target;

  public MediaSingleSelectAdapter$ThumbnailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, AppResources.IdIds.item_media_thumbnail_iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
