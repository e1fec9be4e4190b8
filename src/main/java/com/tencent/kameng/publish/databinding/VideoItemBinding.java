/*
 * Binds one video row: the item's path goes to a SimpleDraweeView thumbnail and its formatted
 * duration to a text view, and a click on the root reports the item to a VideoItemListener.
 * executeBindings reads and clears the dirty bits together. invalidateAll sets 0x4, which passes
 * both the 0x5 content mask and the 0x4 click mask, so a full rebind refreshes the thumbnail, the
 * duration and the click handler in one pass.
 */
package com.tencent.kameng.publish.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.binding.BindingAdapters;
import com.tencent.kameng.publish.listener.VideoItemListener;
import com.tencent.kameng.publish.media.MediaItem;

public class VideoItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView thumbnail;
    public final TextView duration;
    private final RelativeLayout root;
    private MediaItem item;
    private VideoItemListener listener;
    private final View.OnClickListener mCallback;

    /**
     * All ones at first, replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 thumbnail, 2 duration text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbnail = (SimpleDraweeView) bindings[1];
        this.thumbnail.setTag(null);
        this.duration = (TextView) bindings[2];
        this.duration.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem item = this.item;
        java.lang.String imageUrl = null;
        java.lang.String formattedDuration = null;
        VideoItemListener listener = this.listener;

        // A null item leaves both values null, which gives the thumbnail a null path and clears
        // the duration text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                imageUrl = item.getPath();
                formattedDuration = item.getFormattedDuration();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setImage(this.thumbnail, imageUrl);
            this.duration.setText(formattedDuration);
        }
        // The click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final android.view.View view) {
        // Item and listener are read when the click happens; a null listener drops the click and a
        // null item is passed on as it is.
        VideoItemListener listener = this.listener;
        MediaItem item = this.item;
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onVideoClick(item);
        }
    }

    public static VideoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing with the tag it found.
        if (!"layout/publish_item_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoItemBinding(bindingComponent, view);
    }

}
