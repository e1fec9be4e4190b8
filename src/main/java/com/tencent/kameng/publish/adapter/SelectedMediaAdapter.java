/*
 * Feeds a RecyclerView with one row per MediaItem in mediaList, each row built from the
 * publish_item_selected_media layout through SelectedMediaItemBinding. onCreateViewHolder and
 * onBindViewHolder delegate to the public inflateHolder and bind, so those two can also be called
 * directly. Each bound row gets the item and the listener passed to the constructor, and the
 * binding's click callbacks pass clicks on to that listener.
 */
package com.tencent.kameng.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.databinding.SelectedMediaItemBinding;
import com.tencent.kameng.publish.listener.MediaActionListener;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaAdapter.MediaViewHolder> {
    private MediaActionListener listener;
    private List<MediaItem> mediaList = new ArrayList<>();
    private Context context;

    public SelectedMediaAdapter(MediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bind(holder, position);
    }


    public MediaViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on every inflation, so each later call overwrites it with the
        // latest parent's context.
        context = parent.getContext();
        // attachToParent is false because RecyclerView adds the row itself; the parent only
        // supplies layout parameters.
        SelectedMediaItemBinding binding = (SelectedMediaItemBinding) android.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(context),
                AppResources.LayoutIds.publish_item_selected_media,
                parent,
                false);
        return new MediaViewHolder(binding);
    }


    public void bind(MediaViewHolder holder, int position) {
        // When no item comes back for the position, setItem and setListener are skipped and the
        // holder keeps whatever it was last bound to.
        MediaItem item = ListUtil.getSafe(mediaList, position);
        if (item != null) {
            holder.binding.setItem(item);
            holder.binding.setListener(listener);
        }
        // Pushes the pending changes onto the views now instead of on the next frame, so the row
        // has its content before RecyclerView measures it.
        holder.binding.executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return ListUtil.size(mediaList);
    }


    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        SelectedMediaItemBinding binding;

        public MediaViewHolder(SelectedMediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
