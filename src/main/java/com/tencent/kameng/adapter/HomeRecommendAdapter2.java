/*
 * Runs a feed of recommended posts, sizing each cover from its first image's aspect ratio and
 * auto-playing the animated cover of the most visible card. Each bind reports a post_exposure
 * event, fills text, like state and click targets, and registers a pooled RecommendItemBinder with
 * a ScrollPauseController. That controller calls the binder to load or clear the cover. A
 * DelayedCallback attached as a scroll listener drives VisibleItemAutoPlayer, which picks the card
 * with the largest visible fraction. It stops the previous card's animation and starts the new
 * one, either directly or through AnimatedImageListener2 once the image arrives. onPause and
 * onResume switch this tracking off and on.
 */
package com.tencent.kameng.adapter;

import android.content.Context;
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

public class HomeRecommendAdapter2 extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {
    private LRecyclerView recyclerView5;
    private LinearLayoutManager layoutManager;

    /**
     * Runs the image binders registered in bindItem; each bind registers a new or pooled binder
     * for that holder.
     */
    private ScrollPauseController itemLoader;

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, ItemHomeRecomendInfo item) {

        // Any exception while binding is caught and printed, so a malformed item leaves a partly
        // filled row instead of crashing the list.
        try {
            if (item != null) {

                // An exposure event is sent each time the row is bound. Topic fields and actype
                // are added only when topic_data or user is present.
                EventParams params = new EventParams();
                params.put("post_id", item.pid);
                params.put("authoruser_uin", item.uin);
                params.put("from", "otheruser_post_list");
                params.put("post_title", item.content);

                if (item.topic_data != null) {
                    params.put("topic_id", item.topic_data.getTopic_id());
                    params.put("topic_name", item.topic_data.getTopic_name());
                }

                if (item.user != null ) {

                    params.put("actype", item.user.getActype());
                }

                EventReporter.report(KamengApplication.getInstance(), "post_exposure",
                        params);

                // The binder keeps this holder and item until its onStart or onSuccess puts it
                // back into the static pool.
                itemLoader.register(helper, RecommendItemBinder.obtain(helper, item));

                SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_work_head);
                if (item.user == null || item.user.getHeadimgurl().equals("")) {
                    ImageLoader2.loadImage(simpleDraweeView, "res://" + context.getPackageName() + "/2131231076");
                } else {
                    ImageLoader2.loadImage(simpleDraweeView, item.user.getHeadimgurl());
                }
                // The comment count text is looked up in comment_data under the item's comment_id.
                helper.setText(R.id.item_work_comment_num, item.comment_data.get(item.comment_id));
                helper.setText(R.id.item_work_fabulous_num, item.like_count + "");

                // The content text is clickable only when the topic name is non-empty; the span
                // itself is built from the topic name (or "") and the content.
                if (item.topic_data != null && !item.topic_data.getTopic_name().equals("")) {
                    helper.addOnClickListener(R.id.item_work_content);
                }
                SpannableString buildCountSpan = StringUtil.buildCountSpan(context, item.topic_data != null ? item.topic_data.getTopic_name() : "", item.content);
                helper.getTextView(R.id.item_work_content).setText(buildCountSpan);

                // A like_status of 0 shows fabulous_no; any other value shows fabulous_yes.
                if (item.like_status == 0) {
                    helper.setImageResource(R.id.two, R.drawable.fabulous_no);
                } else {
                    helper.setImageResource(R.id.two, R.drawable.fabulous_yes);
                }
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
     * Wraps VisibleItemAutoPlayer and is attached to the list in the constructor. It is enabled
     * and scheduled in onResume, and disabled and cancelled in onPause.
     */
    private DelayedCallback scrollTracker;

    public HomeRecommendAdapter2(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work);

        this.recyclerView5 = recyclerView;

        itemLoader = new ScrollPauseController(recyclerView);

        VisibleItemAutoPlayer myCallback = new VisibleItemAutoPlayer();
        scrollTracker = new DelayedCallback(myCallback);

        recyclerView.addLScrollListener(scrollTracker);

        // Converted to pixels once here and reused for every RoundedDrawable built in
        // onCreateViewHolder.
        cornerRadius = DensityUtil.dpToPx(context, 20.0F);
        borderWidth = DensityUtil.dpToPx(context, 5.0F);
        gifLabelSize = DensityUtil.spToPx(context, 19.0F);

    }

    private int borderWidth;
    private int cornerRadius;
    private int gifLabelSize;

    /**
     * 计算Item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Picks a cover layout from the first image's width/height ratio: at least 1.33 gives type
        // 1, below 0.86 gives type 2, and anything in between gives type 3. For example, 1280x720
        // gives about 1.78 and type 1, 720x1280 gives about 0.56 and type 2, and 1000x1000 gives
        // type 3.
        ItemHomeRecomendInfo item = (ItemHomeRecomendInfo) getItem(position);

        // The defaults of 0 and 1 make an item without a usable first image give 0.001 and land in
        // type 2.
        int width = 0;
        int height = 1;

        PublishItemInfo.ImageTo listBean = null;
        if (item.images_data != null && item.image_ids != null && item.image_ids.size() > 0) {
            listBean = item.images_data.get(item.image_ids.get(0));
            if (listBean != null) {
                width = listBean.getWidth();
                height = listBean.getHeight();
            }
        }
        // The added 0.001 forces floating-point division. A stored height of 0 therefore yields
        // Infinity and type 1, not an exception.
        double ratio = (width + 0.001) / height;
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

    @Override
    public LBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its own RoundedDrawable with a yellow border and a mask overlay. It
        // is attached to the cover and also stored as the helper's background, which
        // RecommendItemBinder.onStart later shows or hides.
        LBaseViewHolder viewHolder = super.createItemViewHolder(parent, viewType);

        LRecyclerViewHolder helper = viewHolder.getHelper();
        SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_work_img);

        com.rounded.drawable.RoundedDrawable build = new com.rounded.drawable.RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) borderWidth)
                .setCornerRadius(cornerRadius)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow)) //	.b(int color)
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight)) //	.c(int color)
                .build();
        build.attachTo(simpleDraweeView);

        // Sizing is done once per holder here, because a holder keeps the view type it was created
        // for.
        resizeCover(viewType, simpleDraweeView);

        helper.setBackground(build);


        layoutManager = ((LinearLayoutManager) recyclerView5.getLayoutManager());
        return viewHolder;
    }

    private void resizeCover(int viewType, SimpleDraweeView simpleDraweeView) {
        // The cover is the screen width minus 30dp. Its height is 3/4 of that for type 1, 4/3 for
        // type 2, and equal for type 3; type 0 leaves the params untouched. The division happens
        // first, so a dsize of 1050 gives 1050/4*3 = 786 and 1050/3*4 = 1400.
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        final int cardPadding = DensityUtil.dpToPx(simpleDraweeView.getContext(), 30.0F);
        final int dsize = width - cardPadding;
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        switch (viewType) {
            case 1:
                layoutParams.width = dsize;
                layoutParams.height = dsize / 4 * 3;
                simpleDraweeView.setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams.width = dsize;
                layoutParams.height = dsize / 3 * 4;
                simpleDraweeView.setLayoutParams(layoutParams);
                break;
            case 3:
                layoutParams.width = dsize;
                layoutParams.height = dsize;
                simpleDraweeView.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play tracking while paused; onResume re-enables it and schedules the tracker
        // again, so the visible card can resume without a scroll.
        scrollTracker.setEnabled(false);
        scrollTracker.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollTracker.setEnabled(true);
        scrollTracker.schedule();
    }

    /**
     * Keeps state across passes: the chosen holder, the previously chosen one, the playing cover's
     * controller and its gif badge. onStart picks and starts a card, onSuccess stops the current
     * animation, and onFailure does nothing.
     */
    class VisibleItemAutoPlayer implements ImageListeners.Callback {

        LBaseViewHolder currentHolder = null;
        LBaseViewHolder previousHolder = null;
        com.facebook.drawee.interfaces.DraweeController controller;
        ImageView gifView;

        private VisibleItemAutoPlayer() {
        }

        @Override
        public void onSuccess() {

            // Stops the last chosen card's animation and clears controller, so
            // AnimatedImageListener2 will no longer start an animation that arrives late.
            if (controller != null && controller.getAnimatable() != null) {
                controller.getAnimatable().stop();
            }
            controller = null;
        }

        @Override
        public void onFailure() {

        }


        @Override
        public void onStart() {

            // A child's score is the fraction of its measured height inside the list's bounds;
            // hidden children and non-LBaseViewHolder holders are skipped. A 600 px card with top
            // -200 and bottom 400 scores 400/600, about 0.67, and beats a card scoring 0.5. Ties
            // keep the earlier child because the comparison is strict.
            double visibleRegion = 0.0;
            for (int i = 0; i < recyclerView5.getChildCount(); i++) {
                View cell = recyclerView5.getChildAt(i);
                if (cell.getVisibility() != View.VISIBLE) {
                    continue;
                }
                RecyclerView.ViewHolder holder = recyclerView5.getChildViewHolder(cell);
                if (!(holder instanceof LBaseViewHolder)) {
                    continue;
                }
                int top = Math.max(0, cell.getTop());
                int bottom = Math.min(recyclerView5.getHeight(), cell.getBottom());
                int visibleRegionOfItem = bottom - top;
                double proportionOfItem = (visibleRegionOfItem + 0.0) / cell.getMeasuredHeight();
                if (visibleRegionOfItem > 0 && proportionOfItem > visibleRegion) {
                    currentHolder = (LBaseViewHolder) holder;
                    visibleRegion = proportionOfItem;
                }
            }

            // currentHolder is never reset, so when no child qualifies the previous pass's choice
            // is used again.
            if (currentHolder != null) {
                LRecyclerViewHolder helper = currentHolder.getHelper();

                SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_work_img);
                gifView = helper.getImageView(R.id.item_work_gif);
                // Moving to a different card first stops the old card's animation through
                // onSuccess.
                if (previousHolder != currentHolder) {
                    onSuccess();
                }
                controller = simpleDraweeView.getController();
                previousHolder = currentHolder;

            }

            // An existing animation that is not running starts now and its gif badge is hidden.
            // When the animation is missing or already running, a listener is added instead; the
            // cast expects Fresco's PipelineDraweeController.
            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                if (animatable != null && !animatable.isRunning()) {
                    animatable.start();
                    gifView.setVisibility(View.GONE);
                } else {
                    ((com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller).addControllerListener(new AnimatedImageListener2(this));
                }
            }
        }
    }

    /**
     * Called when a cover's final image is set. It starts the animation only while the player
     * still holds a controller and the image is animated, then hides the badge on the UI thread.
     */
    class AnimatedImageListener2 extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
        final VisibleItemAutoPlayer player;

        AnimatedImageListener2(VisibleItemAutoPlayer player) {
            this.player = player;
        }

        @Override
        public void onFinalImageSet(String id , com.facebook.imagepipeline.image.ImageInfo imageInfo , Animatable anim) {
            if (player.controller != null && anim != null) {
                if (!anim.isRunning()) {
                    anim.start();

                    hideImage(player.gifView);
                }
            }
        }
    }

    /**
     * A pooled callback that loads or clears one row's cover. The pool is static, so it is shared
     * by every instance of this adapter. playerConfig is looked up from ServiceRegistry only when
     * a binder is constructed, so a pooled binder keeps that reference.
     */
    private static class RecommendItemBinder implements ImageListeners.Callback {
        private LRecyclerViewHolder holder;
        private ItemHomeRecomendInfo info;
        private static ArrayList<RecommendItemBinder> pool = new ArrayList<>();
        private NetworkStateSource playerConfig;


        public static RecommendItemBinder obtain(LRecyclerViewHolder holder, ItemHomeRecomendInfo item) {
            // Reuses the oldest pooled binder, at index 0, before allocating a new one.
            RecommendItemBinder binder = pool.size() > 0 ? pool.remove(0) : new RecommendItemBinder();
            binder.holder = holder;
            binder.info = item;
            return binder;
        }

        {
            playerConfig = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        @Override
        public void onFailure() {
            updateBadges();

        }

        /**
         * Shows the gif badge when the first image's first tag is "1". The play icon is hidden
         * when the network state type is 100, and otherwise follows the same tag test. The cover
         * image is cleared afterwards; onFailure does only this.
         */
        private void updateBadges() {
            SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_work_img);
            Context context = simpleDraweeView.getContext();

            PublishItemInfo.ImageTo listBean = (info.images_data != null && info.image_ids != null && info.image_ids.size() > 0)
                    ? info.images_data.get(info.image_ids.get(0)) : null;

            if (listBean != null && listBean.getTags().size() > 0 && listBean.getTags().get(0).equals("1")) {
                holder.getImageView(R.id.item_work_gif).setVisibility(View.VISIBLE);
            } else {

                holder.getImageView(R.id.item_work_gif).setVisibility(View.GONE);
            }
            if (playerConfig.currentState().getType() == 100) {
                holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);

            } else {
                if (listBean != null && listBean.getTags().size() > 0 && listBean.getTags().get(0).equals("1")) {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                }else{
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }


            ImageLoader2.clearImage(simpleDraweeView);
        }

        @Override
        public void onStart() {
            updateBadges();

            SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_work_img);
            // Requires image_ids to have at least one entry. Both URLs use its first id, with the
            // same host and suffix scheme as the expression adapters.
            String imgUrlCompress = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/0";
            String imgUrlOriginal = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + info.image_ids.get(0) + "/446";
            // Type 100 always loads the compressed URL, then the original. Otherwise, when isPlay
            // is false and the compressed URL is not in Fresco's main disk cache, only the
            // original is loaded; any other case loads compressed-then-original and hides the play
            // icon.
            if (playerConfig.currentState().getType() == 100) {
                ImageLoader2.loadProgressiveImage(simpleDraweeView, imgUrlCompress, imgUrlOriginal);
            } else {
                com.facebook.binaryresource.FileBinaryResource cachedImageRef = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new com.facebook.cache.common.SimpleCacheKey(imgUrlCompress));
                if(!KamengApplication.isPlay&&cachedImageRef==null){
                    ImageLoader2.loadProgressiveImage(simpleDraweeView, imgUrlOriginal, imgUrlOriginal);
                }else {
                    ImageLoader2.loadProgressiveImage(simpleDraweeView, imgUrlCompress, imgUrlOriginal);
                    holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
                }
            }
            // The rounded frame is hidden when firstTag returns "1" and shown otherwise. This test
            // reads image_tags, while updateBadges reads the tags inside images_data.
            if(holder.getBackground()!=null){
                if("1".equals(firstTag(info))){
                    holder.getBackground().setVisible(false, false);
                }else{
                    holder.getBackground().setVisible(true, false);
                }
            }

            // Clears holder and info and returns this binder to the pool; onSuccess does the same,
            // but onFailure does not.
            recycle();
        }

        /**
         * Returns null when image_tags or its first list is missing or empty.
         */
        private String firstTag(ItemHomeRecomendInfo item){
            String firstTag = null;
            if(item.image_tags != null && item.image_tags.size() > 0){
                List<String> firstTags = item.image_tags.get(0);
                if(firstTags != null && firstTags.size() > 0) {
                    firstTag = item.image_tags.get(0).get(0);
                }
            }
            return firstTag;
        }

        private void recycle() {
            holder = null;
            info = null;
            pool.add(this);
        }


        @Override
        public void onSuccess() {
            recycle();
        }

    }


    /**
     * Posts a HideViewRunnable to the UI thread; context must be a FragmentActivity for the cast.
     */
    private void hideImage(ImageView gifView){
        if(context != null && gifView != null) {
            ((FragmentActivity)context).runOnUiThread(new HideViewRunnable(this, gifView));
        }
    }
}
