/*
 * Fills the four view fields of a MediaSingleSelectedView by looking up resource ids in the source
 * view, each one required and cast to its type. unbind clears those fields and the stored target,
 * and calling it a second time throws.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;

public class MediaSingleSelectedView_ViewBinding<T extends MediaSingleSelectedView> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view has a different type; the
     * quoted field name is used in that error.
     */
    public MediaSingleSelectedView_ViewBinding(T target, View source) {
        this.target = target;

        target.mPlayIv = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_single_selected_play_iv, "field 'mPlayIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_single_selected_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mMediaRangeBorderView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_single_selected_border, "field 'mMediaRangeBorderView'", MediaRangeBorderView.class);
        target.mMediaSliderView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_single_selected_slider, "field 'mMediaSliderView'", MediaSliderView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlayIv = null;
        target.mRecyclerView = null;
        target.mMediaRangeBorderView = null;
        target.mMediaSliderView = null;

        this.target = null;
    }
}
