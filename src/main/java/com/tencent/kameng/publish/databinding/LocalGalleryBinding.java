/*
 * Binding for the local gallery screen that exposes its views as fields for other code to
 * configure: close button, next text, title indicator and its container, view pager, time text and
 * the selected-media list. It declares no variables: setVariable refuses every id and
 * executeBindings only clears the dirty flags. After construction the binding itself sets nothing
 * on these views.
 */
package com.tencent.kameng.publish.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LocalGalleryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fgt_local_gallery_title_bar_container, 1);
        sViewsWithIds.put(R.id.fgt_local_gallery_close_ibn, 2);
        sViewsWithIds.put(R.id.fgt_local_gallery_title_bar, 3);
        sViewsWithIds.put(R.id.fgt_local_gallery_next_txt, 4);
        sViewsWithIds.put(R.id.fgt_local_gallery_view_pager, 5);
        sViewsWithIds.put(R.id.fgt_local_gallery_time_txt, 6);
        sViewsWithIds.put(R.id.fgt_local_gallery_selected_rlw, 7);
    }

    public final ImageButton closeButton;
    public final TextView nextText;
    public final RecyclerView selectedRecycler;
    public final TextView timeText;
    public final MagicIndicator titleBar;
    public final RelativeLayout titleBarContainer;
    public final NoScrollViewPager viewPager;
    private final LinearLayout root;

    private long mDirtyFlags = -1L;

    public LocalGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids above. The fields below take their views by
        // these slot numbers, e.g. slot 5 is the view pager and slot 7 the selected-media list.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeButton = (ImageButton) bindings[2];
        this.nextText = (TextView) bindings[4];
        this.selectedRecycler = (RecyclerView) bindings[7];
        this.timeText = (TextView) bindings[6];
        this.titleBar = (MagicIndicator) bindings[3];
        this.titleBarContainer = (RelativeLayout) bindings[1];
        this.viewPager = (NoScrollViewPager) bindings[5];
        this.root = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the other views were located by id.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout binds no variables.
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
    }

    public static LocalGalleryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing with the tag it found.
        if (!"layout/publish_fragment_local_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocalGalleryBinding(bindingComponent, view);
    }

}
