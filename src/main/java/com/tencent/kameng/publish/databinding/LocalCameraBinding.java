package com.tencent.kameng.publish.databinding;

import android.a.j;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LocalCameraBinding extends j {
    private static final j.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;

    private long mDirtyFlags = -1L;

    public LocalCameraBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LocalCameraBinding bind(View view, android.a.d_2 bindingComponent) {
        if (!"layout/publish_fragment_local_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocalCameraBinding(bindingComponent, view);
    }

}
