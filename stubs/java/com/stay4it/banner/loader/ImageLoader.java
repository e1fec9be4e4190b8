/*
 * Stand-in for the banner library's image loader (com.stay4it.banner, the youth Banner API under
 * another package; not served): makes one page view and fills it with one item of the image list.
 */
package com.stay4it.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
