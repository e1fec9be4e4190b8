/*
 * Binds home feed cards. Each bind reports an exposure event and fills the avatar, content text
 * with an optional topic span, counts, like icon, hot-post cards and click targets. The view type
 * is derived from the first image's aspect ratio, so each holder is created once with a fixed 4:3,
 * 3:4 or square image sized to the screen width minus 30dp. Image loading is deferred: bindItem
 * registers a pooled RecommendItemBinder with ScrollPauseController, and its onStart picks URLs by
 * network state and cache. A DelayedCallback scroll listener drives AutoPlayHelper, which finds
 * the most visible child, stops the previous animation and starts the new one; onPause and
 * onResume switch it off and on.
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

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class HomeRecommendAdapter3 extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {
    private boolean loading = false;
    /**
     * Pixel values computed once in the constructor: 5dp is used as the rounded border width and
     * 20dp as the corner radius.
     */
    private int smallMarginPx;
    private int largeMarginPx;
    /**
     * Re-read from the RecyclerView every time a holder is created.
     */
    LinearLayoutManager layoutManager;

    private LRecyclerView recyclerView6;
    private DelayedCallback scrollListener;
    /**
     * Receives one image-loading callback per bound holder from bindItem.
     */
    private ScrollPauseController itemBinder;

    public HomeRecommendAdapter3(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_home_concern);

        this.recyclerView6 = recyclerView;
        itemBinder = new ScrollPauseController(recyclerView);

        // This is the only AutoPlayHelper, so its visibleHolder, currentHolder and controller
        // fields carry over from one scroll callback to the next.
        scrollListener = new DelayedCallback(new AutoPlayHelper());
        recyclerView.addLScrollListener(scrollListener);

        // These must be set before any holder is created, because createItemViewHolder reads both
        // when building the rounded drawable.
        largeMarginPx = DensityUtil.dp2px(context, 20);
        smallMarginPx = DensityUtil.dp2px(context, 5);
    }

    @Override
    public LBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Decoration and sizing happen here, once per holder, rather than on every bind.
        LBaseViewHolder baseViewHolder = super.createItemViewHolder(parent, viewType);
        LRecyclerViewHolder viewHolder = baseViewHolder.getHelper();
        SimpleDraweeView imageView = viewHolder.getSimpleDraweeView(R.id.item_home_img);

        // A rounded drawable with a yellow border and an overlay colour is attached to the image.
        // It is also stored as the holder background, so RecommendItemBinder can later hide or
        // show it by image tag.
        com.rounded.drawable.RoundedDrawable jb = new com.rounded.drawable.RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) smallMarginPx)
                .setCornerRadius(largeMarginPx)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow))
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight))
                .build();
        jb.attachTo(imageView);

        // The image size is fixed at creation from the view type; since getItemViewType buckets by
        // ratio, a reused holder already has the right shape.
        applyImageSize(viewType, imageView);

        viewHolder.setBackground(jb);
        layoutManager = (LinearLayoutManager) recyclerView6.getLayoutManager();

        return baseViewHolder;
    }

    /**
     * The width is the screen width minus 30dp, e.g. 1080 px at density 3 gives 990. Type 1 then
     * gets height 990/4*3 = 741, type 2 gets 990/3*4 = 1320, and type 3 gets 990. Any other type
     * leaves the params untouched.
     */
    private void applyImageSize(int itemType, SimpleDraweeView imageView) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int padding = DensityUtil.dp2px(imageView.getContext(), 30);
        int itemWidth = screenWidth - padding;
        int imageWidth = itemWidth;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        switch (itemType) {
            case 1:
                params.width = imageWidth;
                params.height = imageWidth / 4 * 3;
                imageView.setLayoutParams(params);
                break;
            case 2:
                params.width = imageWidth;
                params.height = imageWidth / 3 * 4;
                imageView.setLayoutParams(params);
                break;
            case 3:
                params.width = imageWidth;
                params.height = imageWidth;
                imageView.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ItemHomeRecomendInfo data = getItem(position);
        int imageWidth = 0;
        // Defaults used when metadata is missing: 0 and 1 give a ratio of 0.001, which falls into
        // type 2.
        int imageHeight = 1;
        if (data.images_data != null && data.image_ids != null) {
            PublishItemInfo.ImageTo imageTo = data.images_data.get(data.image_ids.get(0));
            if (imageTo != null) {
                imageWidth = imageTo.getWidth();
                imageHeight = imageTo.getHeight();
            }

        }

        // The 0.001 keeps the numerator non-zero, so a 0x0 image gives Infinity rather than NaN.
        // Examples: 800x600 gives 1.333 (type 1), 600x800 gives 0.75 (type 2), and 1000x1000 gives
        // 1.000001 (type 3).
        double radio = ((double) imageWidth + (double) 0.001) / (double) imageHeight;

        int type = 0;
        if (radio >= (double) 1.33) {
            type = 1;
        } else if (radio < 0.86) {
            type = 2;
        } else if (radio < (double) 1.33 && radio >= (double) 0.86) {
            type = 3;
        }
        return type;
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, ItemHomeRecomendInfo data) {
        if (data != null) {
            // The "post_exposure" event is reported on every bind, including rebinds of the same
            // post when it scrolls back into view.
            EventParams params = new EventParams();
            params.put("post_id", data.pid);
            params.put("authoruser_uin", data.uin);
            params.put("from", "kameng_follow");
            params.put("post_title", data.content);
            if (data.topic_data != null) {
                //话题 ID
                params.put("topic_id", data.topic_data.getTopic_id());
                //话题名称
                params.put("topic_name", data.topic_data.getTopic_name());
            }
            if (data.user != null) {
                //认证情况
                params.put("actype", data.user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "post_exposure", params);
            View view = helper.getView(R.id.view_home);
            // The view_home view appears only above the first card.
            if (position == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            // No image is loaded here. A RecommendItemBinder from the pool, carrying this holder
            // and item, is handed to ScrollPauseController, which invokes its callbacks.
            itemBinder.register(helper, RecommendItemBinder.obtain(helper, data));

            SimpleDraweeView sd = helper.getSimpleDraweeView(R.id.item_home_head);
            if (data.user == null || data.user.getHeadimgurl().equals("")) {
                ImageLoader2.loadImage(sd, "res://" + context.getPackageName() + "/2131231076");
            } else {
                ImageLoader2.loadImage(sd, data.user.getHeadimgurl());
            }

            // Hot-post cards are filled only when there are more than 10 hot posts. Inside this
            // branch the size checks of 1, 2 and 3 therefore always pass, so all three cards
            // become visible. Both branches set item_home_all and view to GONE.
            if (data.hot_post != null && data.hot_post.size() > 10) {
                helper.getLinearLayout(R.id.item_home_all).setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
                if (data.hot_post.size() >= 1) {
                    helper.getCardView(R.id.card_one).setVisibility(View.VISIBLE);
                    // Each card's image URL uses the first image id of the matching hot post with
                    // the "/446" suffix. The card's avatar and nickname come from that post's
                    // user.
                    String url = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + data.hot_post.get(0).getImage_ids().get(0) + "/446";

                    SimpleDraweeView imageView = helper.getSimpleDraweeView(R.id.item_home_img_one);
                    SimpleDraweeView imageView_head = helper.getSimpleDraweeView(R.id.item_home_img_one_head);
                    ImageLoader2.loadImage(imageView, url);
                    ImageLoader2.loadImage(imageView_head, data.hot_post.get(0).getUser().getHeadimgurl());
                    helper.setText(R.id.item_home_img_one_text, data.hot_post.get(0).getUser().getNickname());
                } else {
                    helper.getCardView(R.id.card_one).setVisibility(View.INVISIBLE);
                }
                if (data.hot_post.size() >= 2) {
                    helper.getCardView(R.id.card_two).setVisibility(View.VISIBLE);
                    String url = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + data.hot_post.get(1).getImage_ids().get(0) + "/446";

                    SimpleDraweeView imageView = helper.getSimpleDraweeView(R.id.item_home_img_two);
                    SimpleDraweeView imageView_head = helper.getSimpleDraweeView(R.id.item_home_img_two_head);
                    ImageLoader2.loadImage(imageView, url);
                    ImageLoader2.loadImage(imageView_head, data.hot_post.get(1).getUser().getHeadimgurl());
                    helper.setText(R.id.item_home_img_two_text, data.hot_post.get(1).getUser().getNickname());
                } else {
                    helper.getCardView(R.id.card_two).setVisibility(View.INVISIBLE);
                }
                if (data.hot_post.size() >= 3) {
                    helper.getCardView(R.id.card_three).setVisibility(View.VISIBLE);
                    String url = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + data.hot_post.get(2).getImage_ids().get(0) + "/446";

                    SimpleDraweeView imageView = helper.getSimpleDraweeView(R.id.item_home_img_three);
                    SimpleDraweeView imageView_head = helper.getSimpleDraweeView(R.id.item_home_img_three_head);
                    ImageLoader2.loadImage(imageView, url);
                    ImageLoader2.loadImage(imageView_head, data.hot_post.get(2).getUser().getHeadimgurl());
                    helper.setText(R.id.item_home_img_three_text, data.hot_post.get(2).getUser().getNickname());
                } else {
                    helper.getCardView(R.id.card_three).setVisibility(View.INVISIBLE);
                }

            } else {
                helper.getLinearLayout(R.id.item_home_all).setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }

            if (data.topic_data != null) {
                // The content view is registered as a click target only when the topic name is
                // non-empty. The text is a span that StringUtil.buildCountSpan builds from the
                // topic name and the content.
                if (!data.topic_data.getTopic_name().equals("")) {
                    helper.addOnClickListener(R.id.item_home_content);
                }

                SpannableString spannableString;
                spannableString = StringUtil.buildCountSpan(context, data.topic_data.getTopic_name(), data.content);
                helper.getTextView(R.id.item_home_content).setText(spannableString);
            } else {
                helper.getTextView(R.id.item_home_content).setText(data.content);
            }

            if (data.comment_data != null) {
                // The comment count is looked up in comment_data by comment_id; without
                // comment_data the view shows "0".
                helper.getTextView(R.id.item_home_comment_num).setText(data.comment_data.get(data.comment_id));
            } else {
                helper.getTextView(R.id.item_home_comment_num).setText("0");
            }
            // Concatenating with "" passes text to setText rather than a number.
            helper.setText(R.id.item_home_fabulous_num, data.like_count + "");

            // A like_status of 0 shows the unliked icon, and any other value shows the liked one.
            if (data.like_status == 0) {
                helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_no);
            } else {
                helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_yes);
            }
            // Every click target is registered again on each bind, so clicks are routed by view id
            // through the base adapter.
            helper.addOnClickListener(R.id.item_home_head_re);
            helper.addOnClickListener(R.id.item_home_concern);
            helper.addOnClickListener(R.id.item_home_bucket_ll);
            helper.addOnClickListener(R.id.item_home_fabulous_ll);
            helper.addOnClickListener(R.id.item_home_play);
            helper.addOnClickListener(R.id.home_share);
            helper.addOnClickListener(R.id.item_home_comment_ll);
            helper.addOnClickListener(R.id.card_one);
            helper.addOnClickListener(R.id.card_two);
            helper.addOnClickListener(R.id.card_three);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Disabling first and then cancelling ensures no pending or new autoplay run happens while
        // paused.
        scrollListener.setEnabled(false);
        scrollListener.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollListener.setEnabled(true);
        // Scheduling a run on resume lets the most visible card start playing without waiting for
        // a scroll.
        scrollListener.schedule();
    }

    /**
     * 执行隐藏动图的 icon.
     */
    void hideImage(ImageView imageView) {
        // Requires context to be a FragmentActivity; any other context fails the cast with
        // ClassCastException.
        if (context != null && imageView != null) {
            // 在 UI 线程中隐藏
            ((FragmentActivity) context).runOnUiThread(new HideImageRunnable2(this, imageView));
        }
    }

    /**
     * 播放可见比例最大的条目中的动图
     */
    class AutoPlayHelper implements ImageListeners.Callback {
        /**
         * Exposed so GifStartListener2 can reach hideImage.
         */
        final HomeRecommendAdapter3 recommendAdapter = HomeRecommendAdapter3.this;

        /**
         * Not cleared at the start of onStart, so when no child qualifies, the previously chosen
         * holder is used again.
         */
        LBaseViewHolder visibleHolder = null;
        /**
         * The holder whose controller was last taken; comparing it with visibleHolder detects that
         * the most visible card has changed.
         */
        LBaseViewHolder currentHolder = null;

        /**
         * The controller of the card being played; it is set to null by onSuccess.
         */
        DraweeController controller;
        ImageView gifIcon;

        @Override
        public void onStart() {
            double maxVisibility = 0;

            for (int i = 0; i < recyclerView6.getChildCount(); i++) {
                View childView = recyclerView6.getChildAt(i);
                if (childView.getVisibility() == View.VISIBLE) {
                    RecyclerView.ViewHolder viewHolder = recyclerView6.getChildViewHolder(childView);
                    if (viewHolder instanceof LBaseViewHolder) {
                        // Child bounds are clipped to the list's visible area. For example, with
                        // list height 1000, a child spanning -200 to 400 (measured 600) shows
                        // 400/600 = 0.67, while one spanning 400 to 1200 shows 600/800 = 0.75 and
                        // wins.
                        int top = Math.max(0, childView.getTop()); // 当前view的top
                        int bottom = Math.min(recyclerView6.getHeight(), childView.getBottom());
                        double visibilityHeight = (double) bottom - top;
                        double visibilityPercent = (visibilityHeight + 0.0) / childView.getMeasuredHeight();
                        // The strict greater-than means a tie keeps the earlier child in layout
                        // order.
                        if (visibilityHeight > 0 && visibilityPercent > maxVisibility) {
                            visibleHolder = (LBaseViewHolder) viewHolder;
                            maxVisibility = visibilityPercent;
                        }
                    }

                }
            }
            if (visibleHolder != null) {
                SimpleDraweeView imageView = visibleHolder.getHelper().getSimpleDraweeView(R.id.item_home_img);
                gifIcon = visibleHolder.getHelper().getImageView(R.id.item_home_gif);

                // On a change, onSuccess stops the old animation and clears the controller before
                // the new card's controller is taken.
                if (currentHolder != visibleHolder) { // 当滑动与之前有所变化时
                    onSuccess();
                }
                controller = imageView.getController();
                currentHolder = visibleHolder;
            }

            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                // If there is no animatable yet, because the image is still loading, or it is
                // already running, a GifStartListener2 is added to start it once the final image
                // is set. The cast requires the controller to be a PipelineDraweeController.
                if (animatable == null || animatable.isRunning()) {
                    com.facebook.drawee.backends.pipeline.PipelineDraweeController continueable = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller;
                    continueable.addControllerListener(new GifStartListener2(this));
                } else {
                    // 开始动画
                    animatable.start();
                    // gifIcon belongs to the holder chosen in this same pass.
                    gifIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onSuccess() {
            // Stops the current animation, if any, and drops the controller so that pending
            // GifStartListener2 callbacks do nothing.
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
     * 复用的条目图片加载任务
     */
    private static class RecommendItemBinder implements ImageListeners.Callback {

        /**
         * Looked up from ServiceRegistry once, when the binder is constructed; pooled binders keep
         * it.
         */
        private NetworkStateSource config;
        private LRecyclerViewHolder baseHolder;
        private ItemHomeRecomendInfo info;

        /**
         * A static pool shared by every adapter instance: obtain takes from the front and recycle
         * appends. It is a plain ArrayList with no locking, so both calls must run on the same
         * thread.
         */
        private static ArrayList<RecommendItemBinder> pool = new ArrayList<>();

        /**
         * Reuses a pooled binder if one exists, otherwise creates a new one, then points it at the
         * given holder and item.
         */
        public static RecommendItemBinder obtain(LRecyclerViewHolder helper, ItemHomeRecomendInfo data) {
            RecommendItemBinder result;
            if (pool.size() > 0) {
                result = pool.remove(0);
            } else {
                result = new RecommendItemBinder();
            }

            result.baseHolder = helper;
            result.info = data;
            return result;
        }

        private RecommendItemBinder() {
            config = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        @Override
        public void onStart() {
            // Runs first because it also clears the image view before a new load starts.
            updatePlayIcons();
            SimpleDraweeView imageView = (SimpleDraweeView) baseHolder.getSimpleDraweeView(R.id.item_home_img);
            String lowResUrl = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/0";
            String highResUrl = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/446";

            // When the network state type equals 100, the load always goes progressively from the
            // "/0" URL to the "/446" URL.
            boolean download = config.currentState().getType() == 100;
            if (download) {
                ImageLoader2.loadProgressiveImage(imageView, lowResUrl, highResUrl);
            } else {
                // lowResUrl缓存
                com.facebook.binaryresource.FileBinaryResource ref = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new com.facebook.cache.common.SimpleCacheKey(lowResUrl));
                // Otherwise the "/0" URL is used first only if KamengApplication.isPlay is set or
                // Fresco's main disk cache already has a file under that URL's key; in that case
                // the play icon is also hidden. If not, both arguments are the "/446" URL.
                if (KamengApplication.isPlay || ref != null) {
                    ImageLoader2.loadProgressiveImage(imageView, lowResUrl, highResUrl);
                    baseHolder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                } else {
                    ImageLoader2.loadProgressiveImage(imageView, highResUrl, highResUrl);
                }
            }

            // The background is the rounded drawable from createItemViewHolder. It is hidden when
            // the first image's first tag is "1" and shown otherwise, including when there are no
            // tags.
            if (baseHolder.getBackground() != null) {
                if ("1".equals(getFirstImageTag(info))) {
                    baseHolder.getBackground().setVisible(false, false);
                } else {
                    baseHolder.getBackground().setVisible(true, false);
                }
            }

            // The binder returns itself to the pool at the end of onStart, so its holder and item
            // are null afterwards.
            recycle();
        }

        /**
         * Returns null when image_tags is null or empty, or when its first list is null or empty.
         */
        private String getFirstImageTag(ItemHomeRecomendInfo data) {
            if (data.image_tags != null && data.image_tags.size() > 0) {
                List<String> tags = data.image_tags.get(0);
                if (tags != null && tags.size() > 0) {
                    return data.image_tags.get(0).get(0);
                }
            }
            return null;
        }

        /**
         * The GIF icon is shown when the first image's first tag is "1". The play icon is shown
         * only in that case and only when the network type is not 100. Both icons are left as they
         * were when the image metadata is missing, but the image is always cleared.
         */
        private void updatePlayIcons() {
            SimpleDraweeView imageView = baseHolder.getSimpleDraweeView(R.id.item_home_img);

            PublishItemInfo.ImageTo imageTo = info.images_data != null ? info.images_data.get(info.image_ids.get(0)) : null;
            if (imageTo != null) {
                if (imageTo.getTags().size() > 0 && imageTo.getTags().get(0).equals("1")) {
                    baseHolder.getImageView(R.id.item_home_gif).setVisibility(View.VISIBLE);
                } else {
                    baseHolder.getImageView(R.id.item_home_gif).setVisibility(View.GONE);
                }

                if (config.currentState().getType() == 100) {
                    baseHolder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                } else {
                    if (imageTo.getTags().size() > 0 && imageTo.getTags().get(0).equals("1")) {
                        baseHolder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                    } else {
                        baseHolder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                    }
                }
            }


            ImageLoader2.clearImage(imageView);
        }

        @Override
        public void onFailure() {
            updatePlayIcons();
        }

        @Override
        public void onSuccess() {
            // Here success only returns the binder to the pool.
            recycle();
        }

        /**
         * The binder drops its holder and item references so it keeps no views or data while
         * waiting in the pool.
         */
        private void recycle() {
            baseHolder = null;
            info = null;
            pool.add(this);
        }
    }

}
