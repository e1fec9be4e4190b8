/*
 * Sets up a test screen with a four-column media grid, a horizontal strip of frame bitmaps and a
 * video view. It then asks the media loader to load local media, handing it a callback built from
 * this activity and the strip's adapter. Frames of the current item are extracted off the UI
 * thread by a task that loadBitmaps starts with a two-argument consumer. MediaListAdapter decodes
 * a frame for each grid cell as it binds and reports taps through its click listener.
 * GalleryBitmapAdapter shows the bitmaps in the order they are added.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.kmmediaplayer.base.widget.BaseVideoView;
import com.tencent.kameng.publish.media.MediaLoaderManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.thumbnail.VideoFrameExtractor;
import com.tencent.kameng.publish.ui.TestGifEncoderActivity.FrameAdapter.FrameViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalGalleryTestActivity extends FragmentActivity {

    @BindView(R.id.activity_local_gallery_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The item whose frames loadBitmaps extracts; it must be non-null before that call, because
     * its path and duration are read from it directly.
     */
    MediaItem mediaItem;

    private RecyclerView rangeRecyclerView;

    public BaseVideoView mBaseVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_activity_local_gallery);
        ButterKnife.bind(this);
        // Keeps the screen awake and hides the status bar for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Looks up again the grid that ButterKnife already bound; the video view and the strip
        // have no @BindView, so they are only found here.
        mRecyclerView = findViewById(R.id.activity_local_gallery_recycler_view);
        mBaseVideoView = findViewById(R.id.activity_local_gallery_base_video_view);
        rangeRecyclerView = findViewById(R.id.activity_local_gallery_range_recycler_view);
        GridLayoutManager manager = new GridLayoutManager(this,4);
        mRecyclerView.setLayoutManager(manager);

        // Horizontal and not reversed, so the strip's frames run left to right in the order they
        // were added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rangeRecyclerView.setLayoutManager(layoutManager);

        GalleryBitmapAdapter rangeAdapter = new GalleryBitmapAdapter();
        rangeRecyclerView.setAdapter(rangeAdapter);

        // Loading starts only after both lists have layout managers and the strip has its adapter,
        // so the callback receives an adapter that is already attached to its view.
        MediaLoaderManager.getInstance().load(this, new GalleryLoadCallback(this,rangeAdapter));
    }



    // Extracts frames of the current media item on a background thread
    void loadBitmaps(PairConsumer acceptor) {
        String path = mediaItem.getPath();
        long duration = mediaItem.getDuration();
        // Path and duration are read on the calling thread, so the task gets the values as they
        // were at call time.
        new Thread(new FrameExtractTask(this,path,duration,acceptor)).start();
    }


    /**
     * Binds media items to frame cells, reusing FrameViewHolder from TestGifEncoderActivity's
     * frame adapter.
     */
    public static class MediaListAdapter extends RecyclerView.Adapter<FrameViewHolder> {

        List<MediaItem> items = new ArrayList<>();
        private Context context;
        OnMediaClickListener listener;

        public void setListener(OnMediaClickListener listener) {
            this.listener = listener;
        }

        public MediaListAdapter(List<MediaItem> items) {
            this.items = items;
        }

        public interface OnMediaClickListener {
            public void onMediaClick(MediaItem mediaItem);
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stores the context of the parent each time a holder is created.
            context = parent.getContext();
            return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.publish_item_frame,parent,false));
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            MediaItem item = items.get(position);
            if(item != null && !TextUtils.isEmpty(item.getPath())
                    ) {

                // Runs only for a non-null item with a non-empty path; the frame is decoded on the
                // binding thread, and when extraction returns null the image view is left
                // untouched.
                Bitmap bitmap = VideoFrameExtractor.extractFrame(item.getPath());
                if(bitmap != null){
                    holder.frameImage.setImageBitmap(bitmap);
                }
            }
            // Set for every position, including a null item, which is handed to the listener as
            // is.
            holder.frameImage.setOnClickListener(new SelectClickListener(this,item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds frame bitmaps in the order they were added, for the horizontal strip.
     */
    public static class GalleryBitmapAdapter extends RecyclerView.Adapter<FrameViewHolder> {

        List<Bitmap> bitmaps = new ArrayList<>();

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.publish_item_frame,parent,false));
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            Bitmap bitmap = bitmaps.get(position);
            holder.frameImage.setImageBitmap(bitmap);

            holder.frameImage.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        /**
         * Does not notify the adapter, so the rows shown change only when the next addBitmap calls
         * notifyDataSetChanged.
         */
        public void clear() {
            bitmaps.clear();
        }

        void addBitmap(Bitmap bitmap){
            bitmaps.add(bitmap);
            // Every add rebinds all rows, not just the new one.
            notifyDataSetChanged();
        }

        private Context context;
        private View.OnClickListener clickListener;
    }


    /**
     * Generic callback that takes two values at once; loadBitmaps hands it to the extraction task
     * as a raw type.
     */
    public interface PairConsumer<T,V> {
        public void accept(T first,V second);
    }
}
