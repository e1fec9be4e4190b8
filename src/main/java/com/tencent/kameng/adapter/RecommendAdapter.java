/*
 * Shows a list of recommended posts in an LRecyclerView. Each row's view type comes from the
 * aspect ratio of the post's first image, and that type sets the image size once, when the holder
 * is created. Binding a row reports an exposure event, fills in the avatar, text, counts and click
 * targets, and hands a pooled RecycledItemBinder to the ScrollPauseController; that binder loads
 * the main image when its onStart runs. After scrolling, AutoPlayController, wrapped in a
 * DelayedCallback, finds the most visible row and starts its animation, stopping the row that was
 * playing before. onPause and onResume turn that scroll callback off and on.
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

import com.rounded.drawable.RoundedDrawable;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.image.ImageListeners;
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

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseLRecyclerAdapter {

    /**
     * Pixel sizes converted once in the constructor: 20dp for corners, 5dp for the border and 19sp
     * for labels.
     */
    private int cornerRadius;
    /**
     * Kept so AutoPlayController can walk the visible children and measure how much of each is on
     * screen.
     */
    private LRecyclerView recyclerView2;
    private int borderWidth;
    private int labelSize;
    /**
     * Receives one RecycledItemBinder per bind; the binder loads the row's main image when its
     * onStart fires.
     */
    private ScrollPauseController scrollHelper;
    /**
     * Wraps AutoPlayController; onPause disables and cancels it, and onResume enables and
     * reschedules it.
     */
    private DelayedCallback scrollListener;
    private LinearLayoutManager layoutManager;

    public RecommendAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_work);
        this.recyclerView2 = recyclerView;
        scrollHelper = new ScrollPauseController(recyclerView);

        //autoplay gifs
        scrollListener = new DelayedCallback(new AutoPlayController());
        // Registered as a scroll listener so the most visible animated row is chosen again after
        // each scroll.
        recyclerView.addLScrollListener(scrollListener);

        // The conversions run after super() because they use the context it sets up.
        cornerRadius = (int) DensityUtil.dpToPx(context, 20);
        borderWidth = (int) DensityUtil.dpToPx(context, 5);
        labelSize = (int) DensityUtil.spToPx(context, 19);
    }

    @Override
    public LBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own RoundedDrawable, because attachTo binds the drawable to one
        // view. Sizing also happens here rather than per bind, since a holder's view type never
        // changes.
        final LBaseViewHolder v = super.createItemViewHolder(parent, viewType);
        final LRecyclerViewHolder p = v.getHelper();
        SimpleDraweeView topImg = p.getSimpleDraweeView(R.id.item_work_img);
        RoundedDrawable rounding= new RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) borderWidth)
                .setCornerRadius(cornerRadius)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow))
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight))
                .build();
        rounding.attachTo(topImg);
        applyImageRatioSize(viewType, topImg);
        // Stored on the helper so RecycledItemBinder can later read it back through
        // getBackground() and toggle its visibility.
        p.setBackground(rounding);
        layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        return v;
    }

    /**
     * The width is the screen width minus 30dp. At 1080px wide and density 3 that is 1080 - 90 =
     * 990px. Type 0 keeps the size from the layout XML.
     */
    private void applyImageRatioSize(int viewType, SimpleDraweeView simpleDraweeView) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels -
                (int) DensityUtil.dpToPx(simpleDraweeView.getContext(), 30);
        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        switch (viewType) {
            case 1:
                params.width = screenWidth;
                // Integer division comes first, so the result can be truncated: 990 / 4 * 3 = 247
                // * 3 = 741 rather than 742.5.
                params.height = screenWidth / 4 * 3;
                simpleDraweeView.setLayoutParams(params);
                break;
            case 2:
                params.width = screenWidth;
                // Tall images get a 3:4 frame: 990 / 3 * 4 = 330 * 4 = 1320px high.
                params.height = screenWidth / 3 * 4;
                simpleDraweeView.setLayoutParams(params);
                break;
            case 3:
                params.width = screenWidth;
                params.height = screenWidth;
                simpleDraweeView.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindItem(LRecyclerViewHolder viewHolder, int position, Object item) {
        bindRecommendItem(viewHolder, position, (ItemHomeRecomendInfo) item);
    }

    /**
     * Maps the first image's width/height ratio to the type that applyImageRatioSize uses. For
     * example, 1080x720 gives 1.5, which is type 1, and 720x1080 gives about 0.67, which is type
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        double width;
        double height;
        double ratio;
        ItemHomeRecomendInfo result = (ItemHomeRecomendInfo) getItem(position);
        // Only the first image id is looked up. If the image data or its entry is missing, width 0
        // and height 1 are used instead.
        if (result.images_data != null && result.image_ids != null) {
            PublishItemInfo.ImageTo imageTo = result.images_data.get(result.image_ids.get(0));
            if (imageTo != null) {
                width = imageTo.getWidth();
                height = imageTo.getHeight();
            } else {
                width = 0;
                height = 1;
            }
        } else {
            width = 0;
            height = 1;
        }
        // The 0.001 keeps a zero width from giving a zero ratio. The fallback case gives 0.001 / 1
        // = 0.001, which lands in type 2 (tall).
        ratio = (width + 0.001) / height;

        // 1: wide image, 2: tall image, 3: roughly square image
        if (ratio >= 1.33) {
            return 1;
        } else if (ratio < 0.86) {
            return 2;
        } else if (ratio < 1.33 && ratio >= 0.86) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Runs on every bind, so the exposure event below is sent again each time a row is rebound.
     */
    protected void bindRecommendItem(final LRecyclerViewHolder holder,
                                     final int position, ItemHomeRecomendInfo model) {

        if (model != null) {
            // Topic fields and actype are added only when topic_data or user is present, so the
            // report can carry fewer keys.
            EventParams eventParams = new EventParams();
            eventParams.put("post_id", model.pid);
            eventParams.put("authoruser_uin", model.uin);
            eventParams.put("from", "post_list");
            eventParams.put("post_title", model.content);
            if (model.topic_data != null) {
                eventParams.put("topic_id", model.topic_data.getTopic_id());
                eventParams.put("topic_name", model.topic_data.getTopic_name());
            }
            if (model.user != null)
                eventParams.put("actype", model.user.getActype());
            EventReporter.report(KamengApplication.getInstance(), "post_exposure", eventParams);

            // The binder comes from a shared pool and holds this holder and model until it
            // recycles itself.
            scrollHelper.register(holder, RecommendAdapter.RecycledItemBinder.obtain(holder, model));

            SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_work_head);
            if (model.user == null || model.user.getHeadimgurl().equals(""))
                ImageLoader2.loadImage(simpleDraweeView, "res://" + context.getPackageName() + "/" + R.drawable.load_err);
            else
                ImageLoader2.loadImage(simpleDraweeView, model.user.getHeadimgurl());

            // The content text is clickable only when the post has a non-empty topic name.
            if (model.topic_data != null && !model.topic_data.getTopic_name().equals(""))
                holder.addOnClickListener(R.id.item_work_content);

            SpannableString spannableString = StringUtil.buildCountSpan(context, model.topic_data != null ? model.topic_data.getTopic_name() : "", model.content);
            holder.getTextView(R.id.item_work_content).setText(spannableString);

            // The comment count text is looked up in comment_data by the post's comment_id.
            holder.getTextView(R.id.item_work_comment_num).setText(model.comment_data.get(model.comment_id));
            holder.getTextView(R.id.item_work_fabulous_num).setText(model.like_count + "");
            // A like_status of 0 shows the empty like icon; any other value shows the filled icon.
            if (model.like_status == 0) {
                holder.getImageView(R.id.two).setImageResource(R.drawable.fabulous_no);
            } else {
                holder.getImageView(R.id.two).setImageResource(R.drawable.fabulous_yes);
            }
            holder.addOnClickListener(R.id.item_work_bucket_ll);
            holder.addOnClickListener(R.id.item_work_comment_ll);
            holder.addOnClickListener(R.id.item_work_fabulous_ll);
            holder.addOnClickListener(R.id.item_home_play);
            holder.addOnClickListener(R.id.item_work_concern);
            holder.addOnClickListener(R.id.home_share);
        }
    }

    /**
     * Reusable image-load callback for one row. obtain() fills in the holder and model, and
     * recycle() clears them and returns the binder to the pool.
     */
    private static class RecycledItemBinder implements ImageListeners.Callback {

        /**
         * Static, so the pool is shared by every adapter instance. obtain() takes from the front
         * and recycle() appends to the end.
         */
        private static ArrayList<RecycledItemBinder> pool = new ArrayList<>();
        private LRecyclerViewHolder holder;
        private NetworkStateSource config;
        private ItemHomeRecomendInfo model;

        public static RecycledItemBinder obtain(LRecyclerViewHolder holder, ItemHomeRecomendInfo model) {
            RecycledItemBinder self = pool.size() > 0 ? pool.remove(0) : new RecycledItemBinder();
            self.holder = holder;
            self.model = model;
            return self;
        }

        private RecycledItemBinder() {
            // The network state component is looked up once per binder, and the binder is then
            // reused through the pool.
            this.config = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        /**
         * Badges are reset first; bindBadges also clears the image, so the new load starts from a
         * blank view.
         */
        @Override
        public void onStart() {
            bindBadges();
            // Posts without images return the binder to the pool right away.
            if (model.image_ids == null || model.images_data == null) {
                recycle();
                return;
            }
            SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_work_img);
            // The two URLs differ only in the last path segment, 0 for the thumbnail and 446 for
            // the larger photo. The host comes from NetConfig.
            String thumb_photo = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + model.image_ids.get(0) + "/0";
            String photo = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + model.image_ids.get(0) + "/446";

            // When the network state type is 100, the thumbnail-then-photo progressive load always
            // runs. Otherwise the disk cache is checked under the thumbnail URL.
            if (config.currentState().getType() == 100) {
                ImageLoader2.loadProgressiveImage(simpleDraweeView, thumb_photo, photo);
            } else {

                com.facebook.binaryresource.FileBinaryResource cachedImage = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new com.facebook.cache.common.SimpleCacheKey(thumb_photo));
                boolean cached = cachedImage != null;
                // If KamengApplication.isPlay is set or the thumbnail is already cached, the
                // progressive load runs and the play button is hidden; otherwise only the 446 URL
                // is loaded.
                if (KamengApplication.isPlay || cached) {
                    ImageLoader2.loadProgressiveImage(simpleDraweeView, thumb_photo, photo);
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                } else {
                    ImageLoader2.loadProgressiveImage(simpleDraweeView, photo, photo);
                }
            }
            if (holder.getBackground() != null) {
                // A first image tag of "1" hides the rounded overlay background; any other tag, or
                // none, shows it.
                if ("1".equals(getFirstImageTag(model))) {
                    holder.getBackground().setVisible(false, false);
                } else {
                    holder.getBackground().setVisible(true, false);
                }
            }
            // Recycling nulls holder and model, so this binder must not touch them again until
            // obtain() refills it.
            recycle();
        }

        @Override
        public void onSuccess() {
            recycle();
        }

        /**
         * On failure the badges are rebound, which also clears the image from the view.
         */
        @Override
        public void onFailure() {
            bindBadges();
        }

        /**
         * Returns the first tag of the first image, or null if either list is null or empty.
         */
        private String getFirstImageTag(ItemHomeRecomendInfo item) {
            String tag = null;
            if (item.image_tags != null && item.image_tags.size() > 0) {
                List<String> imgTags = item.image_tags.get(0);
                if (imgTags != null && imgTags.size() > 0) {
                    tag = item.image_tags.get(0).get(0);
                }
            }
            return tag;
        }

        /**
         * The gif badge and the play button both depend on the first tag of the first image's
         * ImageTo being "1". The play button is always hidden when the network state type is 100.
         */
        private void bindBadges() {
            SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_work_img);
            PublishItemInfo.ImageTo imageTo = (model.images_data == null || model.image_ids == null) ? null : model.images_data.get(model.image_ids.get(0));
            if (imageTo != null && imageTo.getTags() != null && imageTo.getTags().size() > 0 &&
                    imageTo.getTags().get(0).equals("1")) {
                holder.getImageView(R.id.item_work_gif).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.item_work_gif).setVisibility(View.GONE);
            }
            if (config.currentState().getType() == 100)
                holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            else {
                if (imageTo != null && imageTo.getTags() != null
                        && imageTo.getTags().size() > 0 && imageTo.getTags().get(0).equals("1"))
                    holder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                else
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            }
            if (model.status == 100) {
                holder.getImageView(R.id.item_work_examine).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.item_work_examine).setVisibility(View.GONE);
            }
            ImageLoader2.clearImage(simpleDraweeView);
        }

        private void recycle() {
            holder = null;
            model = null;
            pool.add(this);
        }

    }

    /**
     * Posts to the UI thread because it is called from the Fresco controller listener. The cast
     * requires context to be a FragmentActivity.
     */
    private void hideImage(final ImageView imageView) {
        if (context != null && imageView != null) {
            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * visibleHolder, mPlayingHolder and controller persist between runs, so each run can tell
     * whether the chosen row has changed.
     */
    class AutoPlayController implements ImageListeners.Callback {

        LBaseViewHolder visibleHolder = null;
        LBaseViewHolder mPlayingHolder = null;
        DraweeController controller;
        ImageView mGifIcon;

        private AutoPlayController() {
        }

        @Override
        public void onStart() {
            double maxArea = 0;
            // Only visible children backed by an LBaseViewHolder are scored. For example, a child
            // with top -100 and bottom 400 in a 1000px list is clamped to 0..400, giving 400 / 500
            // = 0.8.
            for (int index = 0; index < recyclerView2.getChildCount(); ++index) {
                View childAt = recyclerView2.getChildAt(index);
                if (childAt.getVisibility() != View.VISIBLE) continue;
                RecyclerView.ViewHolder holder = recyclerView2.getChildViewHolder(childAt);

                if (!(holder instanceof LBaseViewHolder)) {
                    continue;
                }
                int top = Math.max((int) 0, childAt.getTop());
                int bottom = Math.min((int) recyclerView2.getHeight(), childAt.getBottom());
                final int visibleArea = bottom - top;
                double visibility = (0.0 + visibleArea) / childAt.getMeasuredHeight();

                // A later child replaces the current pick only if it scores strictly higher, so
                // ties go to the earlier child.
                if (visibleArea > 0 && visibility > maxArea) {
                    visibleHolder = (LBaseViewHolder) holder;
                    maxArea = visibility;
                }
            }
            if (visibleHolder != null) {
                SimpleDraweeView simpleDraweeView1 = visibleHolder.getHelper().getSimpleDraweeView(R.id.item_work_img);
                mGifIcon = visibleHolder.getHelper().getImageView(R.id.item_work_gif);
                // Moving to a different row first calls onSuccess, which stops the previous
                // animation and drops its controller.
                if (mPlayingHolder != visibleHolder) {
                    onSuccess();
                }
                controller = simpleDraweeView1.getController();
                mPlayingHolder = visibleHolder;
            }

            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                // A null animatable means the image is not decoded yet. In that case, and when it
                // is already running, a listener starts the animation once the final image is set
                // and then hides the gif icon.
                if (animatable == null || animatable.isRunning()) {
                    // start the animation once the image has been set
                    ((PipelineDraweeController) controller).addControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                            if (controller != null && animatable != null && !animatable.isRunning()) {
                                animatable.start();
                                hideImage(mGifIcon);
                            }
                        }
                    });
                } else {
                    // The animatable is ready but stopped, so it starts now and the gif icon is
                    // hidden at once.
                    animatable.start();
                    mGifIcon.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Stops the current row's animation, if it has one, and forgets its controller.
         */
        @Override
        public void onSuccess() {
            if (controller != null && controller.getAnimatable() != null) {
                controller.getAnimatable().stop();
            }
            controller = null;
        }

        @Override
        public void onFailure() {

        }

    }

    /**
     * Cancelling drops any pending auto-play run, so nothing starts while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        scrollListener.setEnabled(false);
        scrollListener.cancel();
    }

    /**
     * Scheduling here picks and plays a row after resuming, even if the list is not scrolled.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollListener.setEnabled(true);
        scrollListener.schedule();
    }

}
