/*
 * RecyclerView adapter that shows thumbnail bitmaps from a copied item list. The item count is
 * fixed at construction rather than taken from the list. Binding resets both margins, gives the
 * first position its stored left margin and the last its stored right margin, with 10dp as the
 * default for each, and attaches a click listener per item.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;

import java.util.ArrayList;
import java.util.List;

public class MediaSingleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ThumbnailItem> items = new ArrayList<>();
    /**
     * Positions past the end of the list still count, and bindThumbnail leaves their views
     * untouched because no item exists for them.
     */
    private int itemCount = 0;
    private Context context;
    ItemSelectListener listener;

    public MediaSingleSelectAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * A null list is ignored; otherwise the contents are copied and the whole list redraws.
     */
    public void setItems(List<ThumbnailItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbnailViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailViewHolder) holder, position);
    }

    public ThumbnailViewHolder createThumbnailViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and used in bindThumbnail for dp conversion, so binding
        // needs a holder to have been created first.
        context = parent.getContext();
        return new ThumbnailViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutIds.publish_item_media_thumbnail, parent, false));
    }

    public void bindThumbnail(ThumbnailViewHolder holder, final int position) {
        ThumbnailItem item = ListUtil.getSafe(items, position);
        if (item != null) {
            // Both margins are reset first because recycled holders keep the margins of their
            // previous position.
            setLeftMargin(holder.mImageView, 0);
            setRightMargin(holder.mImageView, 0);
            if (position == 0) {
                // A zero margin counts as unset. It is replaced by 10dp and written back into the
                // item, so later binds reuse it.
                if (item.getLeftMargin() == 0)
                    item.setLeftMargin(DensityUtil.dp2px(context, 10));
                setLeftMargin(holder.mImageView, item.getLeftMargin());
            } else if (position == itemCount - 1) {
                if (item.getRightMargin() == 0)
                    item.setRightMargin(DensityUtil.dp2px(context, 10));
                setRightMargin(holder.mImageView, item.getRightMargin());
            }
            holder.mImageView.setImageBitmap(item.getBitmap());
            holder.mImageView.setOnClickListener(new SingleSelectItemClickListener(this, item));
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    private void setLeftMargin(ImageView iv, int leftMargin) {
        // Assumes the image view's parent is a FrameLayout, otherwise the cast fails.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        iv.setLayoutParams(layoutParams);
    }

    private void setRightMargin(ImageView iv, int rightMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        iv.setLayoutParams(layoutParams);
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        @BindView(AppResources.IdIds.item_media_thumbnail_iv)
        ImageView mImageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
