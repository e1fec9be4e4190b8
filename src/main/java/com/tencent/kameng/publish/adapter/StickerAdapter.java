/*
 * Shows the sticker grid: each cell loads its thumbnail, looks up the sticker's file in the local
 * cache and shows a download marker when the file is absent. Each bind installs a new
 * StickerClickListener carrying the adapter, the holder, the bean and that download flag. The
 * holder's views are public, so code outside the adapter can change the marker and progress bar.
 */
package com.tencent.kameng.publish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.storage.cache.CacheFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸列表：本地还没有的贴纸显示下载标记
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * Package-visible and set through setOnItemClickListener; onBindViewHolder passes the adapter
     * itself to each StickerClickListener.
     */
    OnStickerClickListener listener;
    private List<StickerInfo.ListBean> data = new ArrayList<>();

    public void setData(List<StickerInfo.ListBean> list) {
        // The given list is kept without copying; null becomes an empty list so getItemCount never
        // reads null.
        data = list == null ? new ArrayList<StickerInfo.ListBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.publish_item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StickerInfo.ListBean bean = data.get(position);
        ImageUtils.loadThumbnail(holder.itemView.getContext(), holder.mImageView, bean.getImage());
        // Tag 1 maps to a .gif name and every other tag to .ttf, e.g. id "12" with tag 1 looks for
        // "12.gif", with tag 2 for "12.ttf".
        String fileName = bean.getId() + (bean.getTag() == 1 ? ".gif" : ".ttf");
        File file = CacheFiles.getCacheFile("image_gif", fileName, false);
        // A null cache file is treated the same as a file that does not exist.
        boolean needDownload = file == null || !file.exists();
        holder.mDownloadIv.setVisibility(needDownload ? View.VISIBLE : View.GONE);
        // Hidden on every bind because holders are recycled and could still show a bar left from
        // another row.
        holder.mProgressBar.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new StickerClickListener(this, holder, bean, needDownload));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnStickerClickListener {
        void onStickerClick(ViewHolder holder, StickerInfo.ListBean bean, boolean needDownload);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mImageView;
        public ImageView mDownloadIv;
        public ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.item_sticker_image);
            mDownloadIv = itemView.findViewById(R.id.item_sticker_download_iv);
            mProgressBar = itemView.findViewById(R.id.item_sticker_progress);
        }
    }
}
