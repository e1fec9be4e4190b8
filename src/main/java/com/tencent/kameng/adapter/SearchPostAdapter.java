/*
 * Binds search-result posts in an LRecyclerView. Each bind reports an exposure event, fills the
 * avatar, counts, highlighted text and like icon, and registers a pooled ImageBinder with a
 * ScrollPauseController for the image. createItemViewHolder attaches a rounded border and sizes
 * the image once per holder, using the aspect-ratio class from getItemViewType. An
 * AutoPlayListener wrapped in a DelayedCallback runs on scroll events. It picks the child with the
 * largest visible fraction, starts that child's animation and stops the previous one. onPause and
 * onResume turn this scroll callback off and on.
 */
package com.tencent.kameng.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.image.ImageListeners;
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
import com.tencent.http.config.NetworkStateSource;

import java.util.ArrayList;
import java.util.List;

public class SearchPostAdapter extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {
    private LRecyclerView recyclerView4;
    private DelayedCallback scrollListener;
    private LinearLayoutManager layoutManager;
    private ScrollPauseController binder;
    private int sideMargin;
    private int gap;

    public SearchPostAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_searchpost);
        this.recyclerView4 = recyclerView;
        // The pause controller and the delayed auto-play callback both work on the same recycler
        // passed to the base adapter.
        binder = new ScrollPauseController(recyclerView);
        scrollListener = new DelayedCallback(new AutoPlayListener());
        recyclerView.addLScrollListener(scrollListener);
        // sideMargin (20dp) becomes the border corner radius and gap (5dp) the border width in
        // createItemViewHolder.
        sideMargin = DensityUtil.dp2px(context, 20f);
        gap = DensityUtil.dp2px(context, 5f);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, ItemHomeRecomendInfo item) {
        // Any exception thrown while binding is printed and swallowed, so a malformed item leaves
        // its row partly bound instead of failing the bind.
        try {
            if (item != null) {
                EventParams eventParams = new EventParams();
                eventParams.put("post_id", item.pid);
                eventParams.put("authoruser_uin", item.uin);
                eventParams.put("from", "search_postpage");
                eventParams.put("post_title", item.content);
                if (item.topic_data != null) {
                    eventParams.put("topic_id", item.topic_data.getTopic_id());
                    eventParams.put("topic_name", item.topic_data.getTopic_name());
                }
                if (item.user != null) {
                    eventParams.put("actype", item.user.getActype());
                }
                // The exposure event is sent on every bind, so rebinding the same post reports it
                // again.
                EventReporter.report(KamengApplication.getInstance(), "post_exposure", eventParams);

                // Obtains a binder from the static pool, filled with this holder and item, and
                // hands it to the pause controller.
                binder.register(helper, ImageBinder.obtain(helper, item));

                //设置头像和评论数
                SimpleDraweeView head = helper.getSimpleDraweeView(R.id.item_search_post_head);
                // A missing user or an empty avatar URL falls back to a packaged resource URI.
                if (item.user == null || item.user.getHeadimgurl().equals("")) {
                    ImageLoader2.loadImage(head, "res://" + context.getPackageName() + "/2131231076");
                } else {
                    ImageLoader2.loadImage(head, item.user.getHeadimgurl());
                }
                // The comment text comes from comment_data, looked up by comment_id.
                helper.setText(R.id.item_search_post_comment_num, item.comment_data.get(item.comment_id));
                helper.setText(R.id.item_search_post_fabulous_num, "" + item.like_count);

                // The content view is made clickable only when the post has a non-empty topic
                // name.
                if (item.topic_data != null && !item.topic_data.getTopic_name().equals("")) {
                    helper.addOnClickListener(R.id.item_search_post_content);
                }
                // A null topic is treated as an empty name. The words in seg_list are then
                // highlighted in the built span.
                SpannableString spannableString1 = StringUtil.buildCountSpan(context, item.topic_data == null ? "" : item.topic_data.getTopic_name(), item.content);
                SpannableString spannableString2 = StringUtil.highlightKeywords(context, spannableString1, item.seg_list);

                TextView content = helper.getTextView(R.id.item_search_post_content);
                content.setText(spannableString2);
                // like_status 0 shows the not-liked icon; any other value shows the liked icon.
                if (item.like_status == 0) {//没有点赞
                    helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_no);
                } else {
                    helper.getImageView(R.id.two).setImageResource(R.drawable.fabulous_yes);
                }

                //添加item中不同控件的监听事件
                helper.addOnClickListener(R.id.item_search_post_head_re);//头像
                helper.addOnClickListener(R.id.item_search_post_fabulous_ll);//点赞
                helper.addOnClickListener(R.id.item_home_play);//播放
                helper.addOnClickListener(R.id.item_search_post_bucket_ll);
                helper.addOnClickListener(R.id.home_share);//分享
                helper.addOnClickListener(R.id.item_search_post_comment_ll);//评论
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LBaseViewHolder holder = super.createItemViewHolder(parent, viewType);
        LRecyclerViewHolder helper = holder.getHelper();
        //根据gap 圆角和sidemargin设置外边框
        SimpleDraweeView draweeView = helper.getSimpleDraweeView(R.id.item_search_post_img);
        com.rounded.drawable.RoundedDrawable background = new com.rounded.drawable.RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) gap)
                .setCornerRadius(sideMargin)
                .setBorderColor(context.getResources().getColor(R.color.color_yellow))
                .setOverlayColor(context.getResources().getColor(R.color.mask_eight))
                .build();
        background.attachTo(draweeView);
        //设置图片宽高比
        setImageSize(viewType, draweeView);
        helper.setBackground(background);

        layoutManager = (LinearLayoutManager) recyclerView4.getLayoutManager();
        return holder;
    }

    private void setImageSize(int viewType, SimpleDraweeView draweeView) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        //根据屏幕的宽度和外边框距离，算出内边框内图片的宽度
        int width = screenWidth - DensityUtil.dp2px(draweeView.getContext(), 30);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        switch (viewType) {
            case 1:
                //横图
                layoutParams.width = width;
                // Divides first: 990/4*3 = 247*3 = 741. Type 2 gives 990/3*4 = 1320 and type 3
                // gives 990; any other type leaves the size untouched.
                layoutParams.height = width / 4 * 3;
                draweeView.setLayoutParams(layoutParams);
                break;
            case 2:
                //竖图
                layoutParams.width = width;
                layoutParams.height = width / 3 * 4;
                draweeView.setLayoutParams(layoutParams);
                break;
            case 3:
                //方图
                layoutParams.width = width;
                layoutParams.height = width;
                draweeView.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0.001 is added to the width before dividing. With missing image data, width stays 0 and
        // height 1, so the ratio is 0.001 and the type is 2.
        double addJudge = 0.001;
        ItemHomeRecomendInfo mddf = (ItemHomeRecomendInfo) getItem(position);
        int key = 0;
        int wight = 0;
        int height = 1;
        if (mddf.images_data != null && mddf.image_ids != null) {
            PublishItemInfo.ImageTo imageTo;
            if ((imageTo = mddf.images_data.get(mddf.image_ids.get(key))) != null) {
                wight = (int) imageTo.getWidth();
                height = (int) imageTo.getHeight();
            }
        }
        //判断图片宽高比类型
        double i = (wight + addJudge) / height;
        // Ratio bands: 1200x900 gives 1.334, type 1; 900x1000 gives 0.9, type 3; 600x1000 gives
        // 0.6, type 2.
        if (i >= 1.33) {
            return 1;
        } else if (i < 0.86) {
            return 2;
        } else if (i < 1.33 && i >= 0.86) {
            return 3;
        } else
            return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disables and cancels the pending auto-play run. onResume re-enables it and schedules a
        // run, so the visible item is re-evaluated on return.
        scrollListener.setEnabled(false);
        scrollListener.cancel();

    }

    @Override
    public void onResume() {
        super.onResume();
        scrollListener.setEnabled(true);
        scrollListener.schedule();

    }

    /**
     * 找出显示面积最大的条目，并播放其中的动图
     */
    class AutoPlayListener implements ImageListeners.Callback {
        ImageView gifView;
        com.facebook.drawee.interfaces.DraweeController controller;
        LBaseViewHolder playingHolder = null;
        LBaseViewHolder currentHolder = null;

        @Override
        public void onStart() {
            View first = null;
            double weight;
            double weightMax = 0;
            //判断哪个view显示的多，找到这个view
            for (int i = 0; i < recyclerView4.getChildCount(); i++) {
                first = recyclerView4.getChildAt(i);
                if (first.getVisibility() == View.VISIBLE) {
                    RecyclerView.ViewHolder viewHolder = recyclerView4
                            .getChildViewHolder(first);
                    if (viewHolder instanceof LBaseViewHolder) {
                        // Visible fraction is the part of the child inside the recycler's height,
                        // divided by its measured height. For example, with a recycler 1000 high,
                        // top -200, bottom 400 and height 600, the fraction is 400/600 = 0.67.
                        int top = first.getTop();
                        int b = top < 0 ? 0 : top;
                        int h = first.getBottom() > recyclerView4
                                .getHeight() ? recyclerView4
                                .getHeight() : first.getBottom();
                        int k = h - b;

                        weight = k / (first.getMeasuredHeight() + 0.00);

                        if (k > 0 && weight > weightMax) {
                            weightMax = weight;
                            currentHolder = (LBaseViewHolder) viewHolder;
                        }
                    }
                }
            }

            //改变当前显示的gif图播放
            if (currentHolder != null) {
                SimpleDraweeView draweeView = currentHolder.getHelper().getSimpleDraweeView(R.id.item_search_post_img);
                gifView = currentHolder.getHelper().getImageView(R.id.item_search_post_gif);

                // On a change of item, onSuccess stops the old controller's animation and clears
                // it before the new controller is taken.
                if (playingHolder != currentHolder) {
                    onSuccess();
                }
                controller = draweeView.getController();
                playingHolder = currentHolder;
            }
            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                // If the animation is ready and stopped, it starts now and the gif badge hides.
                // Otherwise a listener is added that starts the animation when the final image is
                // set and hides the badge through the UI thread.
                if (animatable != null && !animatable.isRunning()) {
                    animatable.start();
                    gifView.setVisibility(View.GONE);
                } else {
                    com.facebook.drawee.backends.pipeline.PipelineDraweeController controller2 = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller;
                    controller2.addControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                            if (controller != null && animatable != null && !animatable.isRunning()) {
                                animatable.start();
                                hideViewOnUiThread(gifView);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onSuccess() {
            // Stops the remembered controller's animation if it is running, then forgets that
            // controller.
            if (controller != null && controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                controller.getAnimatable().stop();
            }
            controller = null;
        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * Per-bind image callback kept in a static pool. obtain reuses a pooled instance, and recycle
     * clears its fields and returns it to the pool. Recycling happens at the end of onStart and in
     * onSuccess, but not in onFailure.
     */
    private static class ImageBinder implements ImageListeners.Callback {
        private static ArrayList<ImageBinder> pool = new ArrayList<>();
        private LRecyclerViewHolder holder;
        private ItemHomeRecomendInfo info;
        private NetworkStateSource videoConfig;

        // 优先从对象池中取出复用
        public static ImageBinder obtain(LRecyclerViewHolder viewHolder, ItemHomeRecomendInfo iteminfo) {
            ImageBinder result;
            if (pool.size() > 0) {
                result = pool.remove(0);
            } else {
                result = new ImageBinder();
            }
            result.holder = viewHolder;
            result.info = iteminfo;
            return result;
        }

        private ImageBinder() {
            // The network state component is looked up once per new binder and kept across pooled
            // reuse.
            videoConfig = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }

        @Override
        public void onStart() {
            // Resets the gif and play badges and clears the old image before the new URLs load.
            updatePlayState();
            SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_search_post_img);
            // Without image ids or metadata, the view is cleared and the binder returns to the
            // pool at once.
            if (info.image_ids == null || info.images_data == null) {
                ImageLoader2.clearImage(draweeView);
                recycle();
                return;
            }
            String resource_url = "";
            String first_frame_url = "";
            resource_url = NetConfig.getStringOrDefault("image_host", "https://img.cdn.example") + "/comeon/" + info.image_ids.get(0) + "/0";
            first_frame_url = NetConfig.getStringOrDefault("image_host", "https://img.cdn.example") + "/comeon/" + info.image_ids.get(0) + "/446";
            // Same choice as the pager adapter: network type 100 loads the full image. Otherwise
            // the full image loads when the global play flag is set or the disk cache holds it,
            // and only the first frame loads in every other case.
            if (videoConfig.currentState().getType() == 100) {
                ImageLoader2.loadProgressiveImage(draweeView, resource_url, first_frame_url);
            } else {
                com.facebook.binaryresource.FileBinaryResource cachedImage = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new com.facebook.cache.common.SimpleCacheKey(resource_url));
                if (KamengApplication.isPlay || cachedImage != null) {//本地已有
                    ImageLoader2.loadProgressiveImage(draweeView, resource_url, first_frame_url);
                    ImageView play = holder.getImageView(R.id.item_home_play);
                    play.setVisibility(View.GONE);
                } else {//本地没有
                    ImageLoader2.loadProgressiveImage(draweeView, first_frame_url, first_frame_url);
                }
            }

            if (holder.getBackground() != null) {
                // The holder's background is hidden when the first image tag is "1" and shown
                // otherwise. Putting the literal first keeps a null tag from throwing.
                if ("1".equals(getFirstImageTag(info))) {
                    holder.getBackground().setVisible(false, false);
                } else {
                    holder.getBackground().setVisible(true, false);
                }
            }
            recycle();
        }

        private String getFirstImageTag(ItemHomeRecomendInfo item) {
            // Reads image_tags rather than the tags inside images_data, and returns null when
            // either list is missing or empty.
            if (item.image_tags != null && item.image_tags.size() > 0) {
                List<String> firstTag = item.image_tags.get(0);
                if (firstTag != null && firstTag.size() > 0) {
                    return item.image_tags.get(0).get(0);
                }
            }
            return null;
        }

        private void updatePlayState() {
            SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_search_post_img);
            Context context = draweeView.getContext();
            final PublishItemInfo.ImageTo imageTo = (info.images_data == null || info.image_ids == null) ? null : info.images_data.get(info.image_ids.get(0));
            // The gif badge shows only when the first image exists and its first tag is "1".
            if (imageTo == null || imageTo.getTags() == null || imageTo.getTags().size() <= 0 || !imageTo.getTags().get(0).equals("1")) {
                holder.getImageView(R.id.item_search_post_gif).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.item_search_post_gif).setVisibility(View.VISIBLE);
            }
            // At network type 100 the play button is always hidden; otherwise it follows the same
            // "1" tag rule as the gif badge.
            if (videoConfig.currentState().getType() == 100) {
                holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            } else {
                if (imageTo != null && imageTo.getTags() != null && imageTo.getTags().size() > 0 && imageTo.getTags().get(0).equals("1")) {
                    holder.getImageView(R.id.item_home_play).setVisibility(View.VISIBLE);
                } else holder.getImageView(R.id.item_home_play).setVisibility(View.GONE);
            }
            ImageLoader2.clearImage(draweeView);
        }

        @Override
        public void onFailure() {
            updatePlayState();
        }

        private void recycle() {
            // Dropping the holder and item keeps a pooled binder from holding views or data
            // between uses.
            holder = null;
            info = null;
            pool.add(this);
        }

        @Override
        public void onSuccess() {
            recycle();
        }
    }

    private void hideViewOnUiThread(ImageView gifView) {
        // The controller listener may call this off the UI thread, so a HideImageTask is posted
        // through the activity. This requires the context to be a FragmentActivity.
        if (context == null || gifView == null) {
            return;
        }
        ((FragmentActivity) context).runOnUiThread(new HideImageTask(this, gifView));
    }
}
