/*
 * Adapts the banner library's ImageLoader so that each banner page is a Fresco SimpleDraweeView
 * filled from an activity entry. displayImage casts the path object to ActivitiesDataInfo and the
 * view to SimpleDraweeView. The second cast holds because createImageView builds exactly that
 * type.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stay4it.banner.loader.ImageLoader;
import com.tencent.kameng.bean.ActivitiesInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

class FindFragmentBannerLoader extends ImageLoader {
    final FindFragment fragment;

    FindFragmentBannerLoader(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ActivitiesInfo.ActivitiesDataInfo info = (ActivitiesInfo.ActivitiesDataInfo) path;
        // Only an exactly empty string takes the fallback. A null image goes to loadRoundedImage,
        // because "".equals(null) is false.
        if ("".equals(info.getImage())) {
            // no banner image: fall back to a bundled resource
            ImageLoader2.loadThumbnail(this.fragment.getActivity(), (SimpleDraweeView) imageView, "res://" + this.fragment.activity.getPackageName() + "/2131231076");
        } else {
            ImageLoader2.loadRoundedImage(this.fragment.getActivity(), (SimpleDraweeView) imageView, info.getImage());
        }

    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
