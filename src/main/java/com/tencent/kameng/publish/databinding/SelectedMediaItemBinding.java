/*
 * Binds one selected-media row: the item's path goes to a SimpleDraweeView and its formatted
 * duration to a text view, and two click callbacks, one on the image and one on the remove button,
 * report the item to a MediaActionListener. The setters store values and set dirty bits (0x1 item,
 * 0x2 listener, 0x4 full rebind), and executeBindings applies only the parts those bits select.
 * SelectedMediaAdapter sets both values whenever it finds an item for the row, then executes the
 * pending bindings at once.
 */
package com.tencent.kameng.publish.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.binding.BindingAdapters;
import com.tencent.kameng.publish.listener.MediaActionListener;
import com.tencent.kameng.publish.media.MediaItem;

public class SelectedMediaItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView image;
    public final ImageButton removeButton;
    public final TextView duration;
    private final RelativeLayout root;
    private MediaItem item;
    private MediaActionListener listener;
    /**
     * Each callback carries a source id, 1 for the image and 2 for the remove button, which
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener itemClickCallback;
    private final View.OnClickListener removeCallback;

    private long mDirtyFlags = -1L;

    public SelectedMediaItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 image, 2 remove button, 3 duration text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.removeButton = (ImageButton) bindings[2];
        this.removeButton.setTag(null);
        this.duration = (TextView) bindings[3];
        this.duration.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        itemClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        removeCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with the full-rebind bit 0x4 and schedules the
        // first pass.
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
        // Returns false for every id, so values come only through setItem and setListener.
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

    public void setItem(MediaItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // A listener change alone redraws nothing, since neither mask in executeBindings includes
        // 0x2; the callbacks read the listener field at click time.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under one lock, so a setter running during the pass keeps its bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem item = this.item;
        java.lang.String imageUrl = null;
        java.lang.String formattedDuration = null;
        MediaActionListener listener = this.listener;

        // Mask 0x5 covers an item change or a full rebind. Example: setItem gives 0x1, 0x1 & 0x5
        // is nonzero, so image and duration update; after setListener alone 0x2 & 0x5 is 0. With a
        // null item both values stay null and the duration text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                imageUrl = item.getPath();
                formattedDuration = item.getFormattedDuration();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setImage(this.image, imageUrl);
            this.duration.setText(formattedDuration);
        }
        // The click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the image and the remove button get callbacks, so a click elsewhere on the row
            // is not reported through this binding.
            this.image.setOnClickListener(itemClickCallback);
            this.removeButton.setOnClickListener(removeCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final android.view.View view) {
        // 1: image clicked, 2: remove button clicked
        switch (sourceId) {
            case 1: {
                MediaItem item = this.item;
                MediaActionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMediaSelected(item);
                }
                break;
            }
            case 2: {
                MediaItem item = this.item;
                MediaActionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMediaRemoved(item);
                }
                break;
            }
            default: {
            }
        }
    }

    public static SelectedMediaItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing with the tag it found.
        if (!"layout/publish_item_selected_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedMediaItemBinding(bindingComponent, view);
    }

}
