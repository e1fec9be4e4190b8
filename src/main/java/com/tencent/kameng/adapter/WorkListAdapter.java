/*
 * Binds a list of post items to cards whose cover shape follows the first image's aspect ratio,
 * reports an exposure event for each bound post, and plays animated covers as the list scrolls.
 * getItemViewType turns that ratio into one of three view types, and createItemViewHolder sizes
 * the cover for the type and wraps it in a rounded, bordered drawable. bindItem fills the avatar,
 * counts, content and like state. It also registers a pooled ImageLoadTask with a
 * ScrollPauseController; the task picks full or thumbnail URLs from network state and the disk
 * cache. A ScrollPlayHandler, wrapped in a DelayedCallback scroll listener, starts the most
 * visible row's animation and stops the previous one, and onPause and onResume switch that
 * listener off and on.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.image.ImageListeners.Callback;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LBaseViewHolder;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.scroll.DelayedCallback;
import com.tencent.kameng.scroll.ScrollPauseController;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;
import com.rounded.drawable.RoundedDrawable;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {

    private LRecyclerView recyclerView7;
    private boolean isSelfLikeList;
    /**
     * Receives each bound row together with its pooled ImageLoadTask in bindItem.
     */
    private ScrollPauseController exposureReporter;
    /**
     * Wraps the ScrollPlayHandler; it is disabled and cancelled in onPause and re-enabled and
     * scheduled in onResume.
     */
    private DelayedCallback scrollListener;
    private int cornerRadius;
    private int borderWidth;
    private int paddingSize;
    private LinearLayoutManager layoutManager;

    public WorkListAdapter(LRecyclerView recyclerView, boolean isSelfLikeList) {
        super(recyclerView, R.layout.item_work);
        this.recyclerView7 = recyclerView;
        this.isSelfLikeList = isSelfLikeList;
        exposureReporter = new ScrollPauseController(recyclerView);

        scrollListener = new DelayedCallback(new ScrollPlayHandler());
        recyclerView.addLScrollListener(scrollListener);

        // Converted to pixels once per adapter: a 20dp corner radius and a 5dp border for the
        // cover drawable.
        cornerRadius = DensityUtil.dpToPx(context, 20.0F);
        borderWidth = DensityUtil.dpToPx(context, 5.0F);
        paddingSize = DensityUtil.spToPx(context, 19.0F);
    }

    @Override
    public LBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LBaseViewHolder holder = super.createItemViewHolder(parent, viewType);
        LRecyclerViewHolder helper = holder.getHelper();
        SimpleDraweeView draweeView = helper.getSimpleDraweeView(R.id.item_work_img);
        // Each holder gets its own drawable with a color_yellow border and a mask_eight overlay.
        // It is attached to the cover and also stored as the helper's background, which
        // ImageLoadTask later shows or hides per item.
        RoundedDrawable roundedDrawable = new RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) borderWidth)
                .setCornerRadius(cornerRadius)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow))
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight))
                .build();
        roundedDrawable.attachTo(draweeView);
        // Holders are created per view type, so the cover size fixed here fits every item later
        // bound to this holder.
        setCoverSize(viewType, draweeView);
        helper.setBackground(roundedDrawable);
        layoutManager = (LinearLayoutManager) recyclerView7.getLayoutManager();
        return holder;
    }

    private void setCoverSize(int viewType, SimpleDraweeView draweeView) {
        // Width is the screen width less 30dp; for example, 1080px at density 3 gives 1080 - 90 =
        // 990px.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(draweeView.getContext(), 30.0F);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        // Heights divide before they multiply, so they truncate: 990 gives 990/4*3 = 741 for type
        // 1 and 990/3*4 = 1320 for type 2. Any other type keeps the layout's own size.
        switch (viewType) {
            case 1:// 横幅
                layoutParams.width = width;
                layoutParams.height = width / 4 * 3;
                draweeView.setLayoutParams(layoutParams);
                break;
            case 2:// 长幅
                layoutParams.width = width;
                layoutParams.height = width / 3 * 4;
                draweeView.setLayoutParams(layoutParams);
                break;
            case 3:// 正方形
                layoutParams.width = width;
                layoutParams.height = width;
                draweeView.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the first image's aspect ratio to the cover type that createItemViewHolder uses to
        // size the cover.
        ItemHomeRecomendInfo info = getItem(position);
        // 计算图片宽高比
        int w = 0;
        // The defaults w=0 and h=1 give a ratio of 0.001 when image data is missing, which selects
        // type 2.
        int h = 1;
        if (info.images_data != null) {
            if (info.image_ids != null) {
                PublishItemInfo.ImageTo image = info.images_data.get(info.image_ids.get(0));
                if (image != null) {
                    w = image.getWidth();
                    h = image.getHeight();
                }
            }
        }
        // Adding 0.001 makes the division floating-point. For example, 1200x900 gives 1.333, so
        // type 1; 800x1000 gives 0.8, so type 2; 1000x1000 gives about 1.0, so type 3. A height of
        // 0 gives infinity and therefore type 1.
        double p = (w + 0.001) / h;
        if (p >= 1.33) {
            return 1;
        } else if (p < 0.86) {
            return 2;
        } else if (p < 1.33 && p >= 0.86) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position,
                            ItemHomeRecomendInfo info) {
        // Any exception is printed and the rest of the row is skipped, so the row may still show
        // values from an earlier item.
        try {
            if (info != null) {
                {
                    // An exposure event is reported on every bind, so a row that is rebound after
                    // scrolling back reports again.
                    EventParams params = new EventParams();
                    params.put("post_id", info.pid);
                    params.put("authoruser_uin", info.uin);
                    // The "from" value tells the user's own like list apart from another user's.
                    if (isSelfLikeList) {
                        params.put("from", "like_list");
                    } else {
                        params.put("from", "otheruser_like_list");
                    }
                    params.put("post_title", info.content);
                    if (info.topic_data != null) {
                        params.put("topic_id", info.topic_data.getTopic_id());
                        params.put("topic_name", info.topic_data.getTopic_name());
                    }
                    if (info.user != null) {
                        params.put("actype", info.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_exposure", params);
                }

                {
                    // A task is taken from the pool on each bind; it returns to the pool once its
                    // onStart or onSuccess calls recycle.
                    exposureReporter.register(helper, ImageLoadTask.obtain(helper, info));
                }

                {
                    SimpleDraweeView userIcon = helper.getSimpleDraweeView(R.id.item_work_head);
                    if (info.user == null || info.user.getHeadimgurl().equals("")) {
                        ImageLoader2.loadImage(userIcon, "res://" + context.getPackageName() + "/" + R.drawable.head_default);
                    } else {
                        ImageLoader2.loadImage(userIcon, info.user.getHeadimgurl());
                    }
                }

                {
                    // The comment count is looked up in comment_data by comment_id.
                    helper.setText(R.id.item_work_comment_num, info.comment_data.get(info.comment_id));
                    helper.setText(R.id.item_work_fabulous_num, info.like_count + "");
                }

                {
                    // The content view gets a click listener only when the post has a non-empty
                    // topic name.
                    if(info.topic_data != null && !info.topic_data.getTopic_name().equals("")){
                        helper.addOnClickListener(R.id.item_work_content);
                    }
                    // Without topic data an empty string is passed as the topic name.
                    SpannableString spanString = StringUtil.buildCountSpan(
                            context, info.topic_data != null ? info.topic_data.getTopic_name() : "", info.content);
                    helper.getTextView(R.id.item_work_content).setText(spanString);
                    // A like_status of 0 shows the unliked icon; any other value shows the liked
                    // one.
                    if (info.like_status == 0) {
                        helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_no);
                    } else {
                        helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_yes);
                    }
                }
                helper.addOnClickListener(R.id.item_work_head_re);
                helper.addOnClickListener(R.id.item_work_bucket_ll);
                helper.addOnClickListener(R.id.item_work_comment_ll);
                helper.addOnClickListener(R.id.item_work_fabulous_ll);
                helper.addOnClickListener(R.id.item_home_play);
                helper.addOnClickListener(R.id.home_share);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the most visible row on scroll and plays its animated cover, stopping the one that
     * played before. visibleHolder, playingHolder, drawee and gifBadge keep their values between
     * calls.
     */
    class ScrollPlayHandler implements Callback {
        LBaseViewHolder visibleHolder = null;
        LBaseViewHolder playingHolder = null;
        com.facebook.drawee.interfaces.DraweeController drawee;
        ImageView gifBadge;

        @Override
        public void onStart() {
            double maxVisibility = 0.0;
            for (int i = 0; i < recyclerView7.getChildCount(); ++i) {
                View itemView = recyclerView7.getChildAt(i);
                if (itemView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView7.getChildViewHolder(itemView);
                if (!(viewHolder instanceof LBaseViewHolder)) {
                    continue;
                }
                // Clips the child to the list's bounds. For example, top -100 and bottom 400 in a
                // 1000px list with a measured height of 500 gives 400 visible pixels and a ratio
                // of 0.8.
                int top = Math.max(0, itemView.getTop());
                int bottom = Math.min(recyclerView7.getHeight(), itemView.getBottom());
                int visibility = bottom - top;
                double visibilityRatio = (visibility + 0.0) / itemView.getMeasuredHeight();
                // Only a strictly higher ratio replaces the choice, so on a tie the earlier child
                // wins. visibleHolder is not reset before the loop, so if no child qualifies the
                // previous choice stays.
                if (visibility > 0 && visibilityRatio > maxVisibility) {
                    visibleHolder = (LBaseViewHolder) viewHolder;
                    maxVisibility = visibilityRatio;
                }
            }

            if (visibleHolder != null) {
                SimpleDraweeView drawee_i
                        = visibleHolder.getHelper().getSimpleDraweeView(R.id.item_work_img);
                gifBadge = visibleHolder.getHelper().getImageView(R.id.item_work_gif);
                // When the chosen row changes, onSuccess first stops and clears the previous
                // animation, and only then is drawee reassigned.
                if (playingHolder != visibleHolder) {
                    onSuccess();
                }
                drawee = drawee_i.getController();
                playingHolder = visibleHolder;
            }

            if (drawee != null) {
                Animatable anim = drawee.getAnimatable();
                // If the animation is not available yet or is already running, a listener is added
                // to the controller instead; otherwise the animation starts here and the GIF badge
                // is hidden.
                if (anim == null || anim.isRunning()) {
                    ((com.facebook.drawee.backends.pipeline.PipelineDraweeController) drawee).addControllerListener(new AnimatedImageListener(this));
                } else {
                    anim.start();
                    gifBadge.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onSuccess() {
            // Stops the current animation, if there is one, and forgets the controller; onStart
            // calls this when the played row changes.
            if (drawee != null && drawee.getAnimatable() != null) {
                drawee.getAnimatable().stop();
            }
            drawee = null;
        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * Image loader for one bind, with a static pool of reusable instances. obtain fills an
     * instance with a holder and an item, and recycle clears them and puts the instance back.
     */
    private static class ImageLoadTask implements Callback {

        private LRecyclerViewHolder holder;
        private ItemHomeRecomendInfo info;
        /**
         * Static, so every adapter shares it; obtain takes from the front and recycle adds at the
         * back.
         */
        private static ArrayList<ImageLoadTask> pool = new ArrayList<>();
        private NetworkStateSource settings;

        public static ImageLoadTask obtain(LRecyclerViewHolder holder, ItemHomeRecomendInfo info) {
            ImageLoadTask task = pool.size() > 0 ?
                    pool.remove(0) : new ImageLoadTask();
            task.holder = holder;
            task.info = info;
            return task;
        }

        /**
         * Each new instance looks up the network-state component once, and pooled instances keep
         * it.
         */
        private ImageLoadTask() {
            settings = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        @Override
        public void onStart() {
            // Badges are set and the cover cleared before the new load starts.
            updateBadges();
            SimpleDraweeView img = holder.getSimpleDraweeView(R.id.item_work_img);
            // Both URLs use the configured image_host and the first image id; the full URL ends in
            // /0 and the thumbnail URL in /446.
            String image_full_url = NetConfig.getStringOrDefault("image_host", "https://p.photos.example") + "/comeon/" + info.image_ids.get(0) + "/0";
            String image_thumb_url = NetConfig.getStringOrDefault("image_host", "https://p.photos.example") + "/comeon/" + info.image_ids.get(0) + "/446";
            // When the network state type is 100, the full URL is always loaded, with the
            // thumbnail URL as the second argument.
            if (settings.currentState().getType() == 100) {
                ImageLoader2.loadProgressiveImage(img, image_full_url, image_thumb_url);
            } else {
                // Otherwise the code checks whether the full-size image is already in Fresco's
                // main disk cache, keyed by the full URL.
                com.facebook.binaryresource.FileBinaryResource cachedImageRef = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new com.facebook.cache.common.SimpleCacheKey(image_full_url));
                // With isPlay off and no cached full image, only the thumbnail URL is loaded,
                // passed twice. Otherwise the full URL loads and the play icon is hidden.
                if (!KamengApplication.isPlay && cachedImageRef == null) {
                    ImageLoader2.loadProgressiveImage(img, image_thumb_url, image_thumb_url);
                } else {
                    ImageLoader2.loadProgressiveImage(img, image_full_url, image_thumb_url);
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }

            // The background set in createItemViewHolder is hidden when the first tag is "1" and
            // shown otherwise.
            if (holder.getBackground() != null) {
                if ("1".equals(getFirstTag(info))) {
                    holder.getBackground().setVisible(false, false);
                } else {
                    holder.getBackground().setVisible(true, false);
                }
            }

            // Returns this task to the pool; holder and info are null afterwards, so nothing after
            // this line may use them.
            recycle();
        }

        /**
         * Returns the first tag of the first tag list, or null when either list is missing or
         * empty.
         */
        private String getFirstTag(ItemHomeRecomendInfo info) {
            if (info.image_tags == null || info.image_tags.size() <= 0) {
                return null;
            }
            List<String> ea_tags = info.image_tags.get(0);
            if (ea_tags != null && ea_tags.size() > 0) {
                return info.image_tags.get(0).get(0);
            }
            return null;
        }

        /**
         * Shows the GIF badge when the first image's first tag is "1". The play icon is shown for
         * such images only when the network state type is not 100. Ends by clearing the cover
         * image.
         */
        private void updateBadges() {
            SimpleDraweeView img = holder.getSimpleDraweeView(R.id.item_work_img);
            img.getContext();
            PublishItemInfo.ImageTo image = info.images_data.get(info.image_ids.get(0));

            // Reads images_data by the first image id; a missing entry hides both badges.
            if (image != null && image.getTags().size() > 0 && image.getTags().get(0).equals("1")) {
                holder.getImageView(R.id.item_work_gif).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.item_work_gif).setVisibility(View.GONE);
            }

            if (settings.currentState().getType() == 100) {
                holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            } else {
                if (image != null && image.getTags().size() > 0 && image.getTags().get(0).equals("1")) {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }

            ImageLoader2.clearImage(img);
        }

        @Override
        public void onFailure() {
            // On failure the badges are reset and the cover cleared; this path does not recycle
            // the task.
            updateBadges();
        }

        @Override
        public void onSuccess() {
            recycle();
        }

        private void recycle() {
            holder = null;
            info = null;
            pool.add(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disabled and cancelled so that no pending scroll check runs while paused.
        scrollListener.setEnabled(false);
        scrollListener.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollListener.setEnabled(true);
        // Re-enables the listener and calls schedule on it, pairing with the cancel in onPause.
        scrollListener.schedule();
    }

    /**
     * Posts the hide to the UI thread. A null context or view does nothing, and context must be a
     * FragmentActivity because of the cast.
     */
    private void hideView(final ImageView imageView) {
        if (context != null && imageView != null)
            ((FragmentActivity) context).runOnUiThread(new HideImageRunnable3(WorkListAdapter.this, imageView));
    }

}
