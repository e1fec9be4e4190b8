/*
 * Binding for the local image page, where a progress bar and a RecyclerView both take their
 * visibility from one selected flag, the list getting the opposite value. setSelected stores the
 * flag and sets bit 0x1; invalidateAll sets 0x2; executeBindings applies the flag when either bit
 * is present.
 */
package com.tencent.kameng.publish.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.kameng.publish.binding.BindingAdapters;

public class LocalImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    private final RelativeLayout root;
    /**
     * Defaults to false, so the first pass gives the progress bar false and the list true.
     */
    private boolean selected;

    private long mDirtyFlags = -1L;

    public LocalImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the list and 2 the progress bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.recycler.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps the bit of a setSelected call made during the
        // pass for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        boolean selected1 = false;

        // Mask 0x3 covers a setSelected call or a full rebind. Example: setSelected(true) sets
        // 0x1, the pass sees 0x1 & 0x3 nonzero, and the progress bar gets true while the list gets
        // false.
        if ((dirtyFlags & 0x3L) != 0) {
            selected1 = !selected;
        }
        // The progress bar and the list are never shown together
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.progressBar, selected);
            BindingAdapters.setVisible(this.recycler, selected1);
        }
    }

    public static LocalImageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing with the tag it found.
        if (!"layout/publish_fragment_local_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocalImageBinding(bindingComponent, view);
    }

}
