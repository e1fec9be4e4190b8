/*
 * Butter Knife binding used by ButterKnife.bind(this) in ImageStickerAddActivity. The constructor
 * looks up each of the six annotated views in source by ID and casts it to its field type, failing
 * when one is missing. unbind clears those fields and then the target itself.
 */
package com.tencent.kameng.publish.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.sticker.StickerView;

public class ImageStickerAddActivity_ViewBinding<T extends ImageStickerAddActivity> implements
        Unbinder {
    protected T target;

    public ImageStickerAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_back_iv, "field 'mBackIv'", ImageView.class);
        target.mNextTxt = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_next_txt, "field 'mNextTxt'", TextView.class);
        target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_content_iv, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
        target.mStickerView = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_view, "field 'mStickerView'", StickerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_content_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_image_sticker_add_title_tab_layout, "field 'mTabLayout'", TabLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackIv = null;
        target.mNextTxt = null;
        target.mSimpleDraweeView = null;
        target.mStickerView = null;
        target.mRecyclerView = null;
        target.mTabLayout = null;

        this.target = null;
    }

}
