/*
 * Binds thumbnail images into a RecyclerView strip, sizing each view per item and adding margins
 * to the first and last thumbnails based on the screen's short side. The item count comes from the
 * constructor, not from the list, and setItems copies a given list into the adapter's own. Each
 * bind resets the recycled view, then applies the item's width, bitmap, click listener and
 * margins, writing computed margins back into the item.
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
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;

import java.util.ArrayList;
import java.util.List;

public class MediaThumbnailAdapter extends RecyclerView.Adapter<MediaThumbnailAdapter.ThumbnailViewHolder> {
    private Context mContext;
    private List<ThumbnailItem> mItems = new ArrayList<>();
    /**
     * getItemCount returns this even when mItems holds fewer entries. Positions where
     * ListUtil.getSafe yields null stay as the reset, empty view.
     */
    private int mItemCount = 0;

    ItemClickListener mItemClickListener;

    public MediaThumbnailAdapter(int count){
        mItemCount = count;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ThumbnailItem> getItems(){
        return mItems;
    }

    /**
     * A null list is ignored and leaves the current items in place.
     */
    public void setItems(List<ThumbnailItem> list) {
        if(list != null){
            mItems.clear();
            mItems.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener listener){
        mItemClickListener = listener;
    }

    /**
     * 创建
     *
     */
    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This is the only place mContext is set, and the bind path uses it for dp conversion.
        mContext = viewGroup.getContext();
        return new ThumbnailViewHolder(LayoutInflater.from(mContext)
                .inflate(AppResources.LayoutIds.publish_item_media_thumbnail,viewGroup,false));
    }
    /**
     * 绑定
     *
     */
    @Override
    public void onBindViewHolder(ThumbnailViewHolder viewHolder, int i) {
        ThumbnailItem item =  ListUtil.getSafe(mItems, i);

        ImageView imageView = viewHolder.mImageView;
        // Views are recycled, so the margins, width and bitmap of an earlier item are cleared
        // first; the width falls back to 45dp.
        resetItemView(imageView);

        if(item != null){
            // 居中显示
            if (i == 0){
                // A stored margin of 0 means not yet computed. A short side of 1080 at 3x density
                // gives 540 - 225 = 315, and storing that keeps it across rebinds.
                if(item.getLeftMargin() == 0){
                    item.setLeftMargin(DeviceInfo.getShortSide()/2 - DensityUtil.dp2px(mContext, 75f));
                }

                setLeftMargin(imageView, item.getLeftMargin());
            } else if(i == mItemCount-1){
                if(item.getRightMargin() == 0){
                    // Half the short side of the screen, stored in the item in the same way as the
                    // first item's left margin.
                    item.setRightMargin(DeviceInfo.getShortSide()/2);
                }
                setRightMargin(imageView, item.getRightMargin());
            }

            imageView.setImageBitmap(item.getBitmap());
            setItemWidth(imageView, item.getWidth());

            imageView.setOnClickListener(new ThumbnailItemClickListener(this, item));
            // A thumbnail whose timestamp differs from the previous one gets a 20dp left gap,
            // which is also stored in the item.
            ThumbnailItem itemPreview = ListUtil.getSafe(mItems, i - 1);
            if(itemPreview != null && item != null && itemPreview.getTimestamp() != item.getTimestamp()){
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                params.leftMargin = DensityUtil.dp2px(mContext, 20f);
                item.setLeftMargin(DensityUtil.dp2px(mContext, 20f));
                imageView.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    private void resetItemView(ImageView imgView){
        imgView.setImageBitmap(null);
        FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams)imgView.getLayoutParams();
        itemParams.leftMargin = 0;
        itemParams.rightMargin = 0;
        itemParams.width = DensityUtil.dp2px(mContext, 45f);
        imgView.setLayoutParams(itemParams);
    }

    private void setLeftMargin(ImageView imageView, int leftMargin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.leftMargin = leftMargin;
        imageView.setLayoutParams(params);
    }

    private void setRightMargin(ImageView imageView, int rightMargin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.rightMargin = rightMargin;
        imageView.setLayoutParams(params);
    }

    private void setItemWidth(ImageView imageView, int itemWidth){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        imageView.setLayoutParams(params);
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppResources.IdIds.item_media_thumbnail_iv)
        ImageView mImageView;
        public ThumbnailViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener{
        void onItemClick(int pos);
    }
}
