/*
 * Binds recommended posts into an LRecyclerView and plays the GIF of the row that is most on
 * screen. getItemViewType picks a shape from the first image's width-to-height ratio.
 * createItemViewHolder sizes the main image for that shape and gives the holder a rounded,
 * bordered background. bindItem reports an exposure event, fills the avatar, hot posts, topic,
 * counts and follow button, and hands main-image loading to a pooled RecommendItemBinder
 * registered with itemBinder. AutoPlayScroller runs through the DelayedCallback scroll listener
 * and shares its controller and gifView with GifAnimationListener; onPause and onResume switch it
 * off and on.
 */
package com.tencent.kameng.adapter;

import android.graphics.drawable.Animatable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rounded.drawable.RoundedDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.base.device.TimingLogger;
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
import com.tencent.kameng.widget.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends BaseLRecyclerAdapter {

    /**
     * The list this adapter binds to; AutoPlayScroller walks its children and createItemViewHolder
     * reads its layout manager.
     */
    private LRecyclerView recyclerView3;
    /**
     * Receives one RecommendItemBinder per bound holder, and that binder loads the row's main
     * image.
     */
    private ScrollPauseController itemBinder;
    private boolean isDisabled = false;
    /**
     * Wraps the AutoPlayScroller and holds its only reference; onPause and onResume disable and
     * cancel it, or enable and reschedule it.
     */
    private DelayedCallback scrollListener;
    /**
     * Re-read on every holder creation; the cast requires the list to use a LinearLayoutManager.
     */
    LinearLayoutManager layoutManager;
    /**
     * Pixel sizes converted from dp in the constructor (20dp radius, 5dp border) and applied to
     * each holder's RoundedDrawable.
     */
    private int cornerRadius ;
    private int borderWidth ;
    private int horizontalPadding;

    /**
     * Registers the scroll listener at construction, so auto-play checks follow scrolling for the
     * adapter's whole life. context comes from the base class and is read only after super(...)
     * returns.
     */
    public HomeRecommendAdapter(LRecyclerView recyclerView3) {
        super(recyclerView3, R.layout.item_home_recommend);
        this.recyclerView3 = recyclerView3;
        itemBinder = new ScrollPauseController(recyclerView3);
        scrollListener = new DelayedCallback(new AutoPlayScroller());
        recyclerView3.addLScrollListener(scrollListener);
        cornerRadius = DensityUtil.dpToPx(context, 20.0F);
        borderWidth = DensityUtil.dpToPx(context, 5.0F);
        horizontalPadding = DensityUtil.dpToPx(context, 16.0F);
    }

    @Override
    public LBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its own RoundedDrawable. It is attached to the main image and
        // stored as the holder background, so RecommendItemBinder can later show or hide the
        // border per item.
        LBaseViewHolder vh = super.createItemViewHolder(parent, viewType);

        LRecyclerViewHolder holder = vh.getHelper();
        SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_home_img);
        RoundedDrawable roundedDrawable = new RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) borderWidth)
                .setCornerRadius(cornerRadius)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow))
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight))
                .build();
        roundedDrawable.attachTo(simpleDraweeView);
        holder.setBackground(roundedDrawable);
        // The size is fixed once per holder; since the view type encodes the shape, recycled
        // holders only go to rows of the same shape.
        setItemSize(viewType, simpleDraweeView);

        layoutManager = (LinearLayoutManager) recyclerView3.getLayoutManager();
        return vh;
    }

    /**
     * Width is the screen width minus 30dp, and the height follows the type, with integer division
     * done before the multiply. Example: a 1080px screen at 3x density gives 990 wide; type 1 is
     * 990/4*3 = 741 high, type 2 is 990/3*4 = 1320, type 3 is 990. Any other type leaves the
     * layout params untouched.
     */
    private void setItemSize(int viewType, SimpleDraweeView simpleDraweeView) {
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(simpleDraweeView.getContext(), 30.0F);
        ViewGroup.LayoutParams fl = simpleDraweeView.getLayoutParams();
        switch (viewType) {
            case 1:
                fl.width = width;
                fl.height = width / 4 * 3;
                simpleDraweeView.setLayoutParams(fl);
                break;
            case 2:
                fl.width = width;
                fl.height = width / 3 * 4;
                simpleDraweeView.setLayoutParams(fl);
                break;
            case 3:
                fl.width = width;
                fl.height = width;
                simpleDraweeView.setLayoutParams(fl);
                break;
        }
    }

    /**
     * Maps the first image's width/height ratio to a shape: at least 1.33 is type 1 (landscape),
     * below 0.86 is type 2 (portrait), anything else is type 3 (square). Example: 1200x900 gives
     * 1.333, type 1; 800x1000 gives 0.8, type 2; 1000x1000 gives 1.0, type 3.
     */
    @Override
    public int getItemViewType(int position) {
        ItemHomeRecomendInfo info = (ItemHomeRecomendInfo) getItem(position);
        // The defaults of width 0 and height 1 give a ratio of 0.001, so a post without image data
        // is laid out as portrait type 2.
        int firstImageWidth = 0;
        int firstImageHeight = 1;
        int itemViewType = 0;
        // 设置item大小
        if (info.images_data != null && info.image_ids != null) {
            // Only the first image id decides the shape; a missing images_data entry keeps the
            // defaults.
            PublishItemInfo.ImageTo image = info.images_data.get(info.image_ids.get(0));
            if (image != null) {
                firstImageWidth = image.getWidth();
                firstImageHeight = image.getHeight();
            }
        }
        // The 0.001 keeps the numerator non-zero, so a zero height with a non-negative width
        // yields positive infinity (type 1) rather than NaN.
        double ratio = (firstImageWidth + 0.001) / firstImageHeight;
        if (ratio >= 1.33) {
            itemViewType = 1;
        } else if (ratio < 0.86) {
            itemViewType = 2;
        } else if ((ratio < 1.33) && (ratio >= 0.86)) {
            itemViewType = 3;
        }

        return itemViewType;
    }

    /**
     * Runs on every bind, so the exposure report fires again each time a row is re-bound after
     * scrolling. A null item is skipped entirely. View filling sits in a try, so any exception is
     * only printed and the rest of that row stays as it was; the loading dialog is still dismissed
     * afterwards.
     */
    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, Object object) {
        TimingLogger.logStart("adapter", "start");
        ItemHomeRecomendInfo info = (ItemHomeRecomendInfo) object;
        if (info != null) {
            EventParams params = new EventParams();
            params.put("post_id", info.pid);
            params.put("authoruser_uin", info.uin);
            params.put("from", "kameng_recommend");
            params.put("post_title", info.content);
            if (info.topic_data != null) {
                params.put("topic_id", info.topic_data.getTopic_id());
                params.put("topic_name", info.topic_data.getTopic_name());
            }
            if (info.user != null) {
                params.put("actype", info.user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "post_exposure", params);

            try {
                // 帖子详情分割线
                View view = holder.getView(R.id.view_home);
                // The divider shows only on the first row.
                if (position == 0) {
                    view.setVisibility(View.VISIBLE);
                } else  {
                    view.setVisibility(View.GONE);
                }
                // Main-image loading is not done here. A binder taken from the pool is registered
                // for this holder, and it returns itself to the pool when its onStart or onSuccess
                // finishes.
                itemBinder.register(holder, RecommendItemBinder.obtain(holder, info));
                // 头像地址  info.user.getHeadimgurl()
                SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_home_head);
                if (info.user == null || info.user.getHeadimgurl().equals("")) {
                    ImageLoader2.loadImage(draweeView, "res://" + context.getPackageName() + "/2131231076");
                } else {
                    ImageLoader2.loadImage(draweeView, info.user.getHeadimgurl());
                }
                TimingLogger.logStart("adapter", "img");

                if (info.hot_post != null) {
                    // 热门帖显示
                    holder.getLinearLayout(R.id.item_home_all).setVisibility(View.VISIBLE);
                    // Each of the three cards below is shown only when hot_post has at least that
                    // many entries. The others are made INVISIBLE, which, unlike GONE, keeps their
                    // space in the layout.
                    holder.getView(R.id.view).setVisibility(View.VISIBLE);
                    if (info.hot_post.size() >= 1) {
                        // 第一个帖子
                        holder.getCardView(R.id.card_one).setVisibility(View.VISIBLE);
                        SimpleDraweeView draweeViewOne = holder.getSimpleDraweeView(R.id.item_home_img_one);
                        SimpleDraweeView draweeViewOneHead = holder.getSimpleDraweeView(R.id.item_home_img_one_head);
                        if (info.hot_post.get(0).getImage_ids() != null && info.hot_post.get(0).getImage_ids().size() > 0) {
                            // The thumbnail URL is the configured image_host (or its default) +
                            // "/comeon/" + the first image id + "/446", the same form
                            // RecommendItemBinder uses for its viewUrl.
                            ImageLoader2.loadImage(draweeViewOne, NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.hot_post.get(0).getImage_ids().get(0) + "/446");
                        }
                        if (info.hot_post.get(0).getUser() != null) {
                            ImageLoader2.loadImage(draweeViewOneHead, info.hot_post.get(0).getUser().getHeadimgurl());
                            holder.setText(R.id.item_home_img_one_text, info.hot_post.get(0).getUser().getNickname());
                        }
                    } else {
                        holder.getCardView(R.id.card_one).setVisibility(View.INVISIBLE);
                    }

                    if (info.hot_post.size() >= 2) {
                        // 第2个帖子
                        holder.getCardView(R.id.card_two).setVisibility(View.VISIBLE);
                        SimpleDraweeView draweeViewTwo = holder.getSimpleDraweeView(R.id.item_home_img_two);
                        SimpleDraweeView draweeViewTwoHead = holder.getSimpleDraweeView(R.id.item_home_img_two_head);
                        if (info.hot_post.get(1).getImage_ids() != null && info.hot_post.get(1).getImage_ids().size() > 0) {
                            ImageLoader2.loadImage(draweeViewTwo, NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.hot_post.get(1).getImage_ids().get(0) + "/446");
                        }
                        if (info.hot_post.get(1).getUser() != null) {
                            ImageLoader2.loadImage(draweeViewTwoHead, info.hot_post.get(1).getUser().getHeadimgurl());
                            holder.setText(R.id.item_home_img_two_text, info.hot_post.get(1).getUser().getNickname());
                        }
                    } else {
                        holder.getCardView(R.id.card_two).setVisibility(View.INVISIBLE);
                    }

                    if (info.hot_post.size() >= 3) {
                        // 第3个帖子
                        holder.getCardView(R.id.card_three).setVisibility(View.VISIBLE);
                        SimpleDraweeView draweeViewThree = holder.getSimpleDraweeView(R.id.item_home_img_three);
                        SimpleDraweeView draweeViewThreeHead = holder.getSimpleDraweeView(R.id.item_home_img_three_head);
                        if (info.hot_post.get(2).getImage_ids() != null && info.hot_post.get(2).getImage_ids().size() > 0) {
                            ImageLoader2.loadImage(draweeViewThree, NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.hot_post.get(2).getImage_ids().get(0) + "/446");
                        }
                        if (info.hot_post.get(2).getUser() != null) {
                            ImageLoader2.loadImage(draweeViewThreeHead, info.hot_post.get(2).getUser().getHeadimgurl());
                            holder.setText(R.id.item_home_img_three_text, info.hot_post.get(2).getUser().getNickname());
                        }
                    } else {
                        holder.getCardView(R.id.card_three).setVisibility(View.INVISIBLE);
                    }
                } else {
                    // 热门帖不显示
                    holder.getLinearLayout(R.id.item_home_all).setVisibility(View.GONE);
                    // With no hot posts, the whole section and its separator are removed with
                    // GONE.
                    holder.getView(R.id.view).setVisibility(View.GONE);
                }

                TimingLogger.logStart("adapter", "fight");

                // 话题
                if (info.topic_data != null) {
                    // The content is made tappable only when the topic name is non-empty, but its
                    // text is built from the topic name and post content either way.
                    if (!info.topic_data.getTopic_name().equals("")) {
                        holder.addOnClickListener(R.id.item_home_content);
                    }
                    holder.setText(R.id.item_home_content, StringUtil.buildCountSpan(context, info.topic_data.getTopic_name(), info.content));
                }
                // 评论数
                if (info.comment_data != null && info.comment_data.size() > 0) {
                    // The count string is looked up in comment_data under this post's comment_id;
                    // a null or empty comment_data shows "0".
                    holder.getTextView(R.id.item_home_comment_num).setText(info.comment_data.get(info.comment_id));
                } else {
                    holder.getTextView(R.id.item_home_comment_num).setText("0");
                }
                // 点赞状态
                if (info.like_status == 0) {
                    // 未点赞
                    holder.getImageView(R.id.two).setImageResource(R.drawable.fabulous_no);
                } else  {
                    // like_status 0 shows the not-liked icon; any other value shows the liked one.
                    holder.getImageView(R.id.two).setImageResource(R.drawable.fabulous_yes);
                }
                // 点赞数
                holder.setText(R.id.item_home_fabulous_num, info.like_count + "");
                // An empty stored uin means no one is logged in, and the follow button is shown.
                // It is hidden only when the logged-in uin equals the post author's uin.
                String uin = SpUtil.getStringOrDefault(context, "uin", "");
                // 登录状态下,item的uin与自己的uin一致时不显示关注,否则显示关注

                if (uin.equals("")) { // 未登录状态
                    holder.setVisibility(R.id.item_home_concern, View.VISIBLE);
                } else { // 登录状态
                    if (info.uin.equals(uin)) { // uin一致
                        holder.setVisibility(R.id.item_home_concern, View.GONE);
                    } else {
                        holder.setVisibility(R.id.item_home_concern, View.VISIBLE);
                    }
                }
                // item的点击监听
                TimingLogger.logStart("adapter", "status");
                // These listeners are registered on every bind; the content listener above is
                // added only when a topic name exists.
                holder.addOnClickListener(R.id.item_home_head_re);//头像
                holder.addOnClickListener(R.id.item_home_concern);//关注
                holder.addOnClickListener(R.id.card_one);//热门帖子1
                holder.addOnClickListener(R.id.card_two);//热门帖子2
                holder.addOnClickListener(R.id.card_three);//热门帖子3
                holder.addOnClickListener(R.id.item_home_bucket_ll); //图标
                holder.addOnClickListener(R.id.item_home_fabulous_ll); //点赞
                holder.addOnClickListener(R.id.item_home_play); //图标
                holder.addOnClickListener(R.id.home_share);
                holder.addOnClickListener(R.id.item_home_comment_ll); //评论
                TimingLogger.logEnd("adapter", "finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs for each non-null item, after the try, whether or not filling the views failed.
            LoadingDialog.newInstance().dismiss2();
        }
    }

    /**
     * Posts an ImageHideRunnable so the view is hidden on the UI thread; GifAnimationListener
     * calls this from an image-load callback. context must be a FragmentActivity or the cast
     * throws ClassCastException. A null context or view does nothing.
     */
    void hideOnUiThread(ImageView imageView) {
        if (context != null && imageView != null) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.runOnUiThread(new ImageHideRunnable(this, imageView));
        }
    }

    /**
     * Disables the delayed auto-play callback and cancels any pending run, so no animation starts
     * while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        scrollListener.setEnabled(false);
        scrollListener.cancel();
    }

    /**
     * Re-enables the callback and schedules a run, so the visible row can start playing without
     * waiting for a scroll.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollListener.setEnabled(true);
        scrollListener.schedule();
    }

    /**
     * Auto-play state kept across runs: currentHolder is the most visible row found, and
     * playingHolder is the one last started. controller and gifView belong to that row's main
     * image and gif marker. GifAnimationListener reads controller, gifView and adapter.
     */
    class AutoPlayScroller implements ImageListeners.Callback {
        final HomeRecommendAdapter adapter = HomeRecommendAdapter.this;
        LBaseViewHolder currentHolder = null;
        LBaseViewHolder playingHolder = null;
        ImageView gifView;
        DraweeController controller;

        /**
         * Private, so only the enclosing adapter creates instances; its constructor makes the
         * single one.
         */
        private AutoPlayScroller() {
        }

        /**
         * Finds the visible child with the largest on-screen fraction, switches playback to that
         * row, and either starts its animation or waits for its image to load.
         */
        @Override
        public void onStart() {
            double factor = 0;
            // currentHolder is not reset before the scan, so if no child is visible the previous
            // choice is kept.
            for (int i = 0; i < recyclerView3.getChildCount(); i++) {
                final View child = recyclerView3.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                final RecyclerView.ViewHolder holder = recyclerView3.getChildViewHolder(child);
                if (holder instanceof LBaseViewHolder) {
                    // Clips the child to the list bounds and divides by its full height. Example:
                    // top -200, bottom 400, list height 1000 and measured height 600 give 400/600
                    // = 0.667.
                    int top = Math.max(0, child.getTop());
                    int bottom = Math.min(recyclerView3.getHeight(), child.getBottom());
                    int visible = bottom - top;
                    double v = visible + 0.0;
                    double localFactor = v / child.getMeasuredHeight();
                    // Strict greater-than keeps the earliest child among equal fractions, and a
                    // candidate needs a fraction above 0.
                    if (visible > 0 && localFactor > factor) {
                        factor = localFactor;
                        currentHolder = (LBaseViewHolder) holder;
                    }
                }
            }
            // 找到一个最大的
            if (currentHolder != null) {
                SimpleDraweeView draweeView = currentHolder.getHelper().getSimpleDraweeView(R.id.item_home_img);
                gifView = currentHolder.getHelper().getImageView(R.id.item_home_gif);
                // When the row changes, the old animation is stopped and controller cleared before
                // the new row's controller is taken.
                if (playingHolder != currentHolder) {
                    onSuccess();
                }
                controller = draweeView.getController();
                playingHolder = currentHolder;
            }
            // 启动这个
            if (controller != null) {
                // An existing idle animatable is started at once and the gif marker hidden.
                // Otherwise, including while the image is still loading, a GifAnimationListener is
                // added to start it once the final image is set. The cast assumes a Fresco
                // PipelineDraweeController.
                Animatable animatable = controller.getAnimatable();
                if (animatable != null && !animatable.isRunning()) {
                    animatable.start();
                    gifView.setVisibility(View.GONE);
                } else {
                    GifAnimationListener gifAnimationListener = new GifAnimationListener(this);
                    ((com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller).addControllerListener(gifAnimationListener);
                }
            }
        }

        /**
         * Halts a running animation and clears controller; onStart calls it as the stop step when
         * the chosen row changes.
         */
        @Override
        public void onSuccess() {
            // 停掉动画
            if (controller != null && controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                controller.getAnimatable().stop();
            }
            controller = null;
        }

        /**
         * No action on failure.
         */
        @Override
        public void onFailure() {
        }

    }

    /**
     * Per-bind callback that loads one row's main image and markers. Instances come from a static
     * pool shared by all adapters: obtain fills holder and info, and recycle clears them and puts
     * the binder back. holder and info are therefore null once onStart or onSuccess has returned.
     */
    private static class RecommendItemBinder implements ImageListeners.Callback {
        private LRecyclerViewHolder holder;
        private ItemHomeRecomendInfo info;
        private NetworkStateSource networkState;
        /**
         * Unbounded static list; obtain takes from the front and recycle appends to the end.
         */
        private static ArrayList<RecommendItemBinder> pool = new ArrayList<>();

        public static RecommendItemBinder obtain(LRecyclerViewHolder holder, ItemHomeRecomendInfo info) {
            RecommendItemBinder binder;
            if (pool.size() > 0) {
                binder = pool.remove(0);
            } else {
                binder = new RecommendItemBinder();
            }
            binder.holder = holder;
            binder.info = info;
            return binder;
        }

        private RecommendItemBinder() {
            // The network state source is looked up once per binder and kept across pool reuse.
            networkState = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        /**
         * Without image ids or image data, the image is cleared and the binder recycled straight
         * away.
         */
        @Override
        public void onStart() {
            SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_home_img);
            if (info.image_ids == null || info.images_data == null) {
                ImageLoader2.clearImage(draweeView);
                recycle();
                return;
            }
            // Two URLs for the first image on the configured image_host or its default: imgUrl
            // with suffix "/0" and viewUrl with suffix "/446".
            String imgUrl = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/0";
            String viewUrl = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/446";
            // Only checks whether imgUrl is already in Fresco's main disk cache; the cached file
            // is not read.
            com.facebook.binaryresource.FileBinaryResource imageRef = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                    .getResource(new com.facebook.cache.common.SimpleCacheKey(imgUrl));
            // Sets the gif and play markers and clears the previous image before the new load
            // starts.
            updateOverlays();
            // For network type 100, both URLs are passed with imgUrl first. Otherwise viewUrl
            // alone is passed twice, unless KamengApplication.isPlay is set or imgUrl is already
            // cached; in that case imgUrl is loaded and the play button hidden.
            if (networkState.currentState().getType() == 100) {
                ImageLoader2.loadProgressiveImage(draweeView, imgUrl, viewUrl);
            } else {
                if (!KamengApplication.isPlay && imageRef == null) {
                    ImageLoader2.loadProgressiveImage(draweeView, viewUrl, viewUrl);
                } else {
                    ImageLoader2.loadProgressiveImage(draweeView, imgUrl, viewUrl);
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }
            // A first tag of "1" on the first image hides the rounded border; any other tag, or
            // none, shows it.
            if (holder.getBackground() != null) {
                if ("1".equals(getFirstImageTag(info))) { // 不添加描边边框
                    holder.getBackground().setVisible(false, false);
                } else {
                    holder.getBackground().setVisible(true, false);
                }

            }
            // Returns the binder to the pool; holder and info are null from here on.
            recycle();
        }

        /**
         * Returns the first tag of the first image's tag list, or null when either list is missing
         * or empty.
         */
        private String getFirstImageTag(ItemHomeRecomendInfo itemHomeRecomend) {
            if (itemHomeRecomend.image_tags == null || itemHomeRecomend.image_tags.size() <= 0) {
                return null;
            }
            List<String> tagList = itemHomeRecomend.image_tags.get(0);
            if (null == tagList || tagList.size() <= 0) {
                return null;
            }
            return itemHomeRecomend.image_tags.get(0).get(0);
        }

        /**
         * Expects image_ids and images_data to be non-null, as onStart checks. The gif marker
         * shows when the first image's images_data entry has "1" as its first tag. The play button
         * shows only for such an image on a network type other than 100.
         */
        private void updateOverlays() {
            SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_home_img);
            PublishItemInfo.ImageTo image = info.images_data.get(info.image_ids.get(0));
            // 如果有gif标识 显示  否则不显示
            if (image != null && image.getTags() != null && image.getTags().size() > 0 && image.getTags().get(0).equals("1")) {
                holder.getImageView(R.id.item_home_gif).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.item_home_gif).setVisibility(View.GONE);
            }
            // 播放按钮的显示状态
            if (networkState.currentState().getType() == 100) {
                holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            } else {
                if (image != null && image.getTags() != null && image.getTags().size() > 0 && image.getTags().get(0).equals("1")) {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }
            // Clears the drawee so a recycled row does not keep the previous post's image while
            // the new one loads.
            ImageLoader2.clearImage(draweeView);
        }

        /**
         * A successful load just returns the binder to the pool.
         */
        @Override
        public void onSuccess() {
            recycle();
        }

        /**
         * After a failed load, re-applies the markers and clears the image.
         */
        @Override
        public void onFailure() {
            updateOverlays();
        }

        /**
         * Drops the view and data references before pooling, so idle binders hold neither.
         */
        private void recycle() {
            holder = null;
            info = null;
            pool.add(this);
        }

    }
}
