/*
 * Shows a swipeable row of activity banners by handing out prebuilt SimpleDraweeView pages, one
 * per ActivitiesDataInfo entry. The two lists are matched by index, so mImageViews needs at least
 * as many views as list has entries, while the page count follows list alone.
 */
package com.tencent.kameng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.bean.ActivitiesInfo.ActivitiesDataInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesPagerAdapter extends PagerAdapter {
    private List<ActivitiesDataInfo> list;
    private ArrayList<SimpleDraweeView> mImageViews;

    public ActivitiesPagerAdapter(List<ActivitiesDataInfo> list, ArrayList<SimpleDraweeView> mImageViews) {
        this.list = list;
        this.mImageViews = mImageViews;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns the view, so an
        // identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = this.mImageViews.get(position);
        // The getGroud image is loaded again every time the page is instantiated.
        ImageLoader2.loadImage(view, this.list.get(position).getGroud());
        // Views are reused and may still sit in another parent; addView throws if the child
        // already has one, so it is detached first.
        if (this.mImageViews.get(position).getParent() == null) {
            container.addView(view);
        } else {
            ((ViewGroup) this.mImageViews.get(position).getParent()).removeView(this.mImageViews.get(position));
            container.addView(this.mImageViews.get(position));
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((SimpleDraweeView) this.mImageViews.get(position));
    }
}
