/*
 * Static helpers that layouts call to set view state from bound values.
 */
package com.tencent.kameng.publish.binding;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.image.ImageUtils;

/**
 * 布局绑定用到的方法
 */
public class BindingAdapters {

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setImage(SimpleDraweeView view, String path) {
        // A null path leaves whatever image the view already shows.
        if (path != null) {
            ImageUtils.loadThumbnail(view.getContext(), view, path);
        }
    }
}
