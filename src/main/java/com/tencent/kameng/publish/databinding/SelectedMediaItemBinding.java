package com.tencent.kameng.publish.databinding;

import android.a.j;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.binding.BindingAdapters;
import com.tencent.kameng.publish.listener.MediaActionListener;
import com.tencent.kameng.publish.media.MediaItem;

public class SelectedMediaItemBinding extends j implements android.a.b.a.a_2.a_3 {
    private static final j.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView image;
    public final ImageButton removeButton;
    public final TextView duration;
    private final RelativeLayout root;
    private MediaItem item;
    private MediaActionListener listener;
    private final View.OnClickListener itemClickCallback;
    private final View.OnClickListener removeCallback;

    private long mDirtyFlags = -1L;

    public SelectedMediaItemBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.removeButton = (ImageButton) bindings[2];
        this.removeButton.setTag(null);
        this.duration = (TextView) bindings[3];
        this.duration.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        itemClickCallback = new android.a.b.a.a_2(this, 1);
        removeCallback = new android.a.b.a.a_2(this, 2);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(MediaItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(2);
        super.e();
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        a(4);
        super.e();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem item = this.item;
        java.lang.String imageUrl = null;
        java.lang.String formattedDuration = null;
        MediaActionListener listener = this.listener;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                imageUrl = item.getPath();
                formattedDuration = item.getFormattedDuration();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setImage(this.image, imageUrl);
            android.a.a.a_2.a(this.duration, formattedDuration);
        }
        // The click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(itemClickCallback);
            this.removeButton.setOnClickListener(removeCallback);
        }
    }

    @Override
    public final void a(int sourceId, final android.view.View view) {
        // 1: image clicked, 2: remove button clicked
        switch (sourceId) {
            case 1: {
                MediaItem item = this.item;
                MediaActionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                MediaItem item = this.item;
                MediaActionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onRemoveClick(item);
                }
                break;
            }
            default: {
            }
        }
    }

    public static SelectedMediaItemBinding bind(View view, android.a.d_2 bindingComponent) {
        if (!"layout/publish_item_selected_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedMediaItemBinding(bindingComponent, view);
    }

}
