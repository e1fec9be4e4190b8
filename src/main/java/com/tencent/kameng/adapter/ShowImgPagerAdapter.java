/*
 * Vertical pager adapter that shows one post image per page at full screen width, drawing on a
 * fixed pool of views indexed by position modulo four. instantiateItem sizes the image and loads
 * either the full image, or only a thumbnail plus a play icon; the choice depends on network
 * state, the global isPlay flag and the disk cache. The icon opens showPlayDialog, whose confirm
 * handler sets the flags and calls notifyDataSetChanged, so getItemPosition rebuilds the pages.
 * setPrimaryItem starts the current page's animation and records its controller, which
 * stopAnimation and startAnimation later pause and resume.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.VerticalViewPager;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.util.List;

public class ShowImgPagerAdapter extends PagerAdapter {
    /**
     * Controller of the last animation started by setPrimaryItem; it stays null until then and is
     * the only one stopAnimation and startAnimation act on.
     */
    private DraweeController controller;
    ShowImgActivity activity;
    List<ItemHomeRecomendInfo> items;
    private VerticalViewPager pager;
    /**
     * Pooled page views; the list must hold at least four entries, because pages map onto them by
     * position % 4.
     */
    List<View> views;

    public ShowImgPagerAdapter(List<View> views, ShowImgActivity showImgActivity, List<ItemHomeRecomendInfo> items, VerticalViewPager verticalViewPager) {
        this.views = views;
        this.activity = showImgActivity;
        this.items = items;
        this.pager = verticalViewPager;
    }

    @Override
    public int getCount() {
        // Page count follows items, not views, so pages four apart share one pooled view.
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // With no size data these defaults keep the old layout height, since width 0 skips the
        // scaling below.
        int height = 1;
        int width = 0;
        PublishItemInfo.ImageTo imageTo = this.items.get(position).images_data.get(this.items.get(position).image_ids.get(0));
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        int dp20 = DensityUtil.dip2px(this.activity, 20.0f);
        int dp5 = DensityUtil.dip2px(this.activity, 5.0f);
        // pages reuse a pool of four views
        int index = position % 4;
        RelativeLayout relativeLayout = (RelativeLayout) this.views.get(index);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.item_home_play);
        if (imageTo != null) {
            width = imageTo.getWidth();
            height = imageTo.getHeight();
        }
        // Scales the height to keep the aspect ratio at full screen width: a 540x720 image on a
        // 1080-pixel screen becomes 720 * (1080 / 540) = 1440 pixels tall.
        int imageHeight = width > 0 ? (int) (height * ((float) screenWidth / width)) : layoutParams.height;
        layoutParams.width = screenWidth;
        layoutParams.height = imageHeight;
        simpleDraweeView.setLayoutParams(layoutParams);
        String imageUrl = NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/" + this.items.get(position).image_ids.get(0) + "/0";
        String thumbUrl = NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/" + this.items.get(position).image_ids.get(0) + "/446";
        // Looks for the full image in Fresco's main disk cache; a hit lets it load in full even
        // without the play flag.
        com.facebook.binaryresource.FileBinaryResource cachedImageRef = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().getResource(new com.facebook.cache.common.SimpleCacheKey(imageUrl));
        // in network state 100 the full image is loaded right away
        if (ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).currentState().getType() == 100) {
            ImageLoader2.loadProgressiveImage(simpleDraweeView, imageUrl, thumbUrl);
            imageView.setVisibility(View.GONE);
        } else if (KamengApplication.isPlay || cachedImageRef != null) {
            ImageLoader2.loadProgressiveImage(simpleDraweeView, imageUrl, thumbUrl);
            imageView.setVisibility(View.GONE);
        } else {
            // Otherwise only the thumbnail loads, and the play icon shows only when the first tag
            // equals 1. With no size data, the icon keeps its previous visibility.
            ImageLoader2.loadProgressiveImage(simpleDraweeView, thumbUrl, thumbUrl);
            if (imageTo != null) {
                if (imageTo.getTags().size() <= 0 || !imageTo.getTags().get(0).equals("1")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
        imageView.setOnClickListener(new PlayClickListener2(this, screenWidth));
        new com.rounded.drawable.RoundedDrawable.Builder().setCircle(false).setBorderWidth((float) dp5).setCornerRadius(dp20).setOverlayColor(this.activity.getResources().getColor(R.color.color_white)).setBorderColor(this.activity.getResources().getColor(R.color.color_yellow)).build().attachTo(simpleDraweeView);
        // A View can have only one parent, so a pooled view still attached to one is detached
        // before being added; adding it directly would throw IllegalStateException.
        if (this.views.get(index).getParent() == null) {
            viewGroup.addView(relativeLayout);
        } else {
            ((ViewGroup) this.views.get(index).getParent()).removeView(this.views.get(index));
            viewGroup.addView(this.views.get(index));
        }
        return relativeLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        int index = position % 4;
        RelativeLayout relativeLayout = (RelativeLayout) this.views.get(index);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
        // Clears the image and stops any running animation so the pooled view is blank when it is
        // reused for another position.
        ImageLoader2.clearImage(simpleDraweeView);
        DraweeController controller = simpleDraweeView.getController();
        if (!(controller == null || controller.getAnimatable() == null)) {
            controller.getAnimatable().stop();
        }
        viewGroup.removeView(relativeLayout);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        // ViewPager calls this for the page now in front, so this is where that page's animation
        // starts.
        super.setPrimaryItem(viewGroup, position, obj);
        int index = position % 4;
        RelativeLayout relativeLayout = (RelativeLayout) this.views.get(index);
        if (relativeLayout != null) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
            if (simpleDraweeView != null) {
                DraweeController controller = simpleDraweeView.getController();
                // No animatable means the image has not finished loading or is not animated. The
                // listener then starts it when the final image arrives, without recording the
                // controller.
                if (controller != null && controller.getAnimatable() == null) {
                    // start the animation once the image has been loaded
                    ((com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller).addControllerListener(new AnimatableStartListener(this, controller));
                } else if (controller != null && !controller.getAnimatable().isRunning()) {
                    this.controller = controller;
                    controller.getAnimatable().start();
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager destroy and re-create every page
        // on notifyDataSetChanged; -1 is POSITION_UNCHANGED and keeps them.
        if (ShowImgActivity.isRefresh) {
            return -2;
        }
        return -1;
    }

    /**
     * Pauses the animation recorded by setPrimaryItem; does nothing if none was recorded or it is
     * already stopped.
     */
    public void stopAnimation() {
        if (this.controller != null && this.controller.getAnimatable() != null && this.controller.getAnimatable().isRunning()) {
            this.controller.getAnimatable().stop();
        }
    }

    public void startAnimation() {
        if (this.controller != null && this.controller.getAnimatable() != null && !this.controller.getAnimatable().isRunning()) {
            this.controller.getAnimatable().start();
        }
    }

    public void showPlayDialog(Context context, int width) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = View.inflate(context, R.layout.dialog_home_play, null);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_concern_ll);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.dialog_concern_cancle);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Dialog content is three quarters of the given width, truncated first: 1080 gives 1080 /
        // 4 * 3 = 810.
        layoutParams.width = (width / 4) * 3;
        linearLayout.setLayoutParams(layoutParams);
        // Cancel just dismisses; confirm also sets the play and refresh flags and refreshes this
        // adapter.
        cancelView.setOnClickListener(new CancelClickListener(this, dialog));
        confirmView.setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
