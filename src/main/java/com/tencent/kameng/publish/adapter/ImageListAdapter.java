/*
 * Shows local media items in a RecyclerView grid, each cell inflated from publish_item_image
 * through data binding. setImages swaps in the caller's list and redraws everything.
 * onBindViewHolder hands each cell its MediaItem and the ImageActionListener given to the
 * constructor, so cell actions go straight to that one listener.
 */
package com.tencent.kameng.publish.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.databinding.ImageItemBinding;
import com.tencent.kameng.publish.listener.ImageActionListener;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片网格
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private ImageActionListener listener;
    /**
     * Starts as an empty list so getItemCount has something to measure before setImages is first
     * called.
     */
    private List<MediaItem> images = new ArrayList<>();

    public ImageListAdapter(ImageActionListener listener) {
        this.listener = listener;
    }

    public void setImages(List<MediaItem> images) {
        // The caller's list is kept as is, not copied, so later edits to it show up only after
        // another notify call.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.publish_item_image, parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // getSafe is used instead of get; a null result skips setting the item and listener,
        // leaving the binding's previous values.
        MediaItem item = ListUtil.getSafe(images, position);
        if (item != null) {
            holder.binding.setItem(item);
            holder.binding.setListener(listener);
        }
        // Runs even when no item was set, so bound values are applied now rather than on a later
        // frame, and a recycled cell does not show another row's content for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(images);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageItemBinding binding;

        public ImageViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
