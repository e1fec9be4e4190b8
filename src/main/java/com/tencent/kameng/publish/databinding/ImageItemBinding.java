/*
 * Binds one image row: a SimpleDraweeView gets the MediaItem's path, a title's visibility follows
 * isGif, and a click on the root reports the item to an ImageActionListener. setItem and
 * setListener store a value and set a dirty bit; executeBindings later reads and clears the bits
 * and applies only the parts they select. The bits are 0x1 for the listener, 0x2 for the item and
 * 0x4 for a full rebind from invalidateAll.
 */
package com.tencent.kameng.publish.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.binding.BindingAdapters;
import com.tencent.kameng.publish.listener.ImageActionListener;
import com.tencent.kameng.publish.media.MediaItem;

public class ImageItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView image;
    public final TextView title;
    private final RelativeLayout root;
    private ImageActionListener listenerVariable;
    private MediaItem itemVariable;
    private final View.OnClickListener mCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the image and 2 the title; the tags cleared below were used only
        // to locate these views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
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
        // Returns false for every id, so values can be supplied only through setItem and
        // setListener.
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

    public void setListener(ImageActionListener listener) {
        this.listenerVariable = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // A listener change alone never refreshes views, because the click callback reads
        // listenerVariable when the click happens.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setItem(MediaItem item) {
        this.itemVariable = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under one lock, so a setter that runs during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageActionListener listener = this.listenerVariable;
        java.lang.String imageUrl = null;
        boolean isGif = false;
        MediaItem item = this.itemVariable;

        // Mask 0x6 covers an item change or a full rebind. Example: after only setListener the
        // flags are 0x1, 0x1 & 0x6 is 0 and the views are left as they are. A null item leaves
        // imageUrl null and isGif false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                imageUrl = item.getPath();
                isGif = item.isGif();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setImage(this.image, imageUrl);
            BindingAdapters.setVisible(this.title, isGif);
        }
        // The click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final android.view.View view) {
        ImageActionListener listener = listenerVariable;
        MediaItem item = itemVariable;
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped; the item is passed on as it is, null included.
        if (listenerJavaLangObjectNull) {
            listener.onImageClick(item);
        }
    }

    public static ImageItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view is rejected with an exception naming
        // the tag it actually has.
        if (!"layout/publish_item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageItemBinding(bindingComponent, view);
    }

}
