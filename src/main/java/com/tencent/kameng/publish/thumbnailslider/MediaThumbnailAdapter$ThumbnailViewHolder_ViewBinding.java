/*
 * Binds a thumbnail view holder: the constructor finds the item_media_thumbnail_iv view as an
 * ImageView and stores it in mImageView. unbind clears that field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;

public class MediaThumbnailAdapter$ThumbnailViewHolder_ViewBinding<T extends MediaThumbnailAdapter.ThumbnailViewHolder> implements Unbinder {
    protected T target;

    public MediaThumbnailAdapter$ThumbnailViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mImageView = Utils.findRequiredViewAsType(view, AppResources.IdIds.item_media_thumbnail_iv, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mImageView = null;
        this.target = null;
    }
}
