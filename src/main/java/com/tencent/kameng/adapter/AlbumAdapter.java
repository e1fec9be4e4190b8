/*
 * Shows a grid of album images in which slot 0 is always a fixed camera drawable in a plain
 * ImageView, and every later slot loads its item's local path as a thumbnail into a drawee view.
 * Every cell's drawee height is set to a third of the width given to the constructor.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.ImageItem;
import com.tencent.kameng.widget.image.ImageLoader2;

public class AlbumAdapter extends BaseRecyclerAdapter<ImageItem> {
    /**
     * Width passed in by the caller; only a third of it is used, as each cell's image height, e.g.
     * 1080 gives 360 px.
     */
    int itemWidth;

    public AlbumAdapter(RecyclerView clickRecyclerView, int width) {
        super(clickRecyclerView, R.layout.item_show_ablum);
        itemWidth = width;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, ImageItem item) {
        SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_show_ablum_img);
        ImageView itemView = holder.getImageView(R.id.item_ablum_img);

        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        params.height = itemWidth / 3;
        simpleDraweeView.setLayoutParams(params);
        // Slot 0 never reads its ImageItem, so whatever item sits at index 0 is not shown.
        if (position == 0) {
            simpleDraweeView.setVisibility(View.GONE);
            itemView.setVisibility(View.VISIBLE);
            itemView.setImageResource(R.drawable.camera_head);
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.GONE);
            ImageLoader2.loadThumbnail(context, simpleDraweeView, "file://" + item.path);
        }

    }
}
