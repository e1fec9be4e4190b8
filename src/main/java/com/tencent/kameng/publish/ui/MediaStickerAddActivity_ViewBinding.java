/*
 * Binds the activity's seven view fields by id; each lookup throws at bind time if the view is
 * missing or has the wrong type, and the field-name string is used in that error. unbind clears
 * the fields and the stored target.
 */
package com.tencent.kameng.publish.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.kmmediaplayer.KMMediaPlayer;
import com.tencent.kameng.publish.sticker.StickerView;
import com.tencent.kameng.publish.thumbnailslider.MediaSingleSelectedView;

public class MediaStickerAddActivity_ViewBinding<T extends MediaStickerAddActivity> implements Unbinder
{
    /**
     * Set to null by unbind, and checked there to detect a second call.
     */
    protected T target;

    public MediaStickerAddActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mBackIv = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_back_iv, "field 'mBackIv'", ImageView.class);
        target.mNextTxt = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_next_txt, "field 'mNextTxt'", TextView.class);
        target.mMediaPlayer = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_media_player, "field 'mMediaPlayer'",
                KMMediaPlayer.class);
        target.mMediaSingleSelectedView = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_media_single_view, "field 'mMediaSingleSelectedView'"
                , MediaSingleSelectedView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_content_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_title_tab_layout, "field 'mTabLayout'",
                TabLayout.class);
        target.mStickerView = Utils.findRequiredViewAsType(source, AppResources.IdIds.activity_media_add_sticker_view, "field 'mStickerView'",
                StickerView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackIv = null;
        target.mNextTxt = null;
        target.mMediaPlayer = null;
        target.mMediaSingleSelectedView = null;
        target.mRecyclerView = null;
        target.mTabLayout = null;
        target.mStickerView = null;

        this.target = null;
    }
}
