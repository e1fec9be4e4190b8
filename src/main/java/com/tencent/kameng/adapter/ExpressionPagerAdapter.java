/*
 * Shows one expression image per page of a vertical pager, reusing a fixed list of prebuilt page
 * views picked by position modulo 4. instantiateItem sizes the image to the screen width while
 * keeping its aspect ratio. It then loads either the full image or only a first-frame image, based
 * on the network state type, the global KamengApplication.isPlay flag and the Fresco disk cache.
 * When only the first frame is loaded and the image is tagged "1", a play button appears; it opens
 * a confirm dialog. Confirming sets the global play and refresh flags and calls
 * notifyDataSetChanged, so getItemPosition returns POSITION_NONE and every page is rebuilt with
 * the full image. setPrimaryItem starts the current page's animation and remembers its controller,
 * which stopAnimation and startAnimation then act on.
 */
package com.tencent.kameng.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ShowExpressionActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ItemExpressionListInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.VerticalViewPager;
import com.tencent.kameng.widget.image.ImageLoader2;
import com.tencent.http.config.NetworkStateSource;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {
    List<View> pages;
    ShowExpressionActivity activity;
    List<ItemExpressionListInfo> expressionItems;
    private com.facebook.drawee.interfaces.DraweeController currentController;
    VerticalViewPager viewPager;

    public ExpressionPagerAdapter(List<View> pages, ShowExpressionActivity showExpressionActivity, List<ItemExpressionListInfo> list, VerticalViewPager viewPager) {
        this.pages = pages;
        this.activity = showExpressionActivity;
        this.expressionItems = list;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return expressionItems.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Uses the item's first image id to look up its metadata in images_data, so image_ids must
        // be non-empty and images_data must hold that id.
        PublishItemInfo.ImageTo imageTo = expressionItems.get(position).images_data.get(expressionItems.get(position).image_ids.get(0));
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        final int screenWidth = outMetrics.widthPixels;
        int radius = DensityUtil.dp2px(activity, 20f);
        int gap = DensityUtil.dp2px(activity, 5f);
        // Picks one of the prebuilt views, so pages needs at least four entries; for example,
        // positions 1, 5 and 9 all map to pages.get(1).
        final int i = position % 4;
        RelativeLayout relativeLayout = (RelativeLayout) pages.get(i);
        SimpleDraweeView draweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        ImageView playView = (ImageView) relativeLayout.findViewById(R.id.item_home_play);

        // Scales the image to the screen width. For example, a 540x800 image on a 1080-pixel
        // screen gives alpha 2.0 and a height of 1600.
        float alpha = (float) screenWidth / imageTo.getWidth();
        int i1 = (int) (imageTo.getHeight() * alpha);
        layoutParams.width = screenWidth;
        layoutParams.height = i1;
        draweeView.setLayoutParams(layoutParams);
        String resource_url = "";
        String first_url = "";
        // resource_url is loaded as the main image and is also the disk-cache key checked below.
        // first_url differs only in its last path segment and is passed as the second URL to the
        // progressive loader, or alone when the main image is skipped.
        resource_url = NetConfig.getStringOrDefault("image_host", "https://img.cdn.example") + "/comeon/" + expressionItems.get(position).image_ids.get(0) + "/0";
        first_url = NetConfig.getStringOrDefault("image_host", "https://img.cdn.example") + "/comeon/" + expressionItems.get(position).image_ids.get(0) + "/" + 446;
        ServiceRegistry registry = ServiceRegistry.getInstance();
        NetworkStateSource source = registry.findComponent(NetworkStateSource.class);
        // When the network state type equals 100, the full image always loads and the play button
        // stays hidden.
        if (source.currentState().getType() == 100) {
            ImageLoader2.loadProgressiveImage(draweeView, resource_url, first_url);
            playView.setVisibility(View.GONE);
        } else {
            // A non-null result means the main disk cache already holds the full image under
            // resource_url, so loading it costs no download.
            com.facebook.binaryresource.FileBinaryResource cachedImage = (com.facebook.binaryresource.FileBinaryResource) com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache()
                    .getResource(new com.facebook.cache.common.SimpleCacheKey(resource_url));
            if (KamengApplication.isPlay || cachedImage != null) {
                ImageLoader2.loadProgressiveImage(draweeView, resource_url, first_url);
                playView.setVisibility(View.GONE);
            } else {
                // Only the first-frame URL is loaded here; the play button shows just when the
                // first tag of the image is "1".
                ImageLoader2.loadProgressiveImage(draweeView, first_url, first_url);
                if (imageTo.getTags().size() > 0 && imageTo.getTags().get(0).equals("1")) {
                    playView.setVisibility(View.VISIBLE);
                } else {
                    playView.setVisibility(View.GONE);
                }
            }
        }

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(activity, screenWidth);

            }
        });

        // A new rounded drawable, with a border gap wide and corners of radius 20dp, is attached
        // each time the page is instantiated.
        com.rounded.drawable.RoundedDrawable background = new com.rounded.drawable.RoundedDrawable.Builder()
                .setCircle(false)
                .setBorderWidth((float) gap)
                .setCornerRadius(radius)
                .setOverlayColor(activity.getResources().getColor(R.color.color_white))
                .setBorderColor(activity.getResources().getColor(R.color.color_yellow))
                .build();
        background.attachTo(draweeView);

        // A reused page view may still be attached to a parent. addView throws if the view already
        // has one, so the view is detached first.
        if (pages.get(i).getParent() == null) {
            container.addView(relativeLayout);
        } else {
            ((ViewGroup) pages.get(i).getParent()).removeView(pages.get(i));
            container.addView(pages.get(i));
        }

        return relativeLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same modulo mapping as instantiateItem; the image is cleared and any running
        // animation stopped before the view is removed.
        int i = position % 4;
        RelativeLayout relativeLayout = (RelativeLayout) pages.get(i);
        SimpleDraweeView draweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
        ImageLoader2.clearImage(draweeView);
        com.facebook.drawee.interfaces.DraweeController controller = draweeView.getController();
        if (controller != null && controller.getAnimatable() != null) {
            controller.getAnimatable().stop();
        }

        container.removeView(relativeLayout);
    }

    @Override
    public int getItemPosition(Object object) {
        // While the static refresh flag is set, every page reports POSITION_NONE, so the pager
        // destroys and re-instantiates all pages after notifyDataSetChanged.
        if (ShowExpressionActivity.isRefresh) {
            return POSITION_NONE;
        } else
            return POSITION_UNCHANGED;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        int i = position % 4;
        RelativeLayout relativeLayout;
        SimpleDraweeView draweeView;
        // Both assignments happen inside the condition, so a missing page or image view skips the
        // whole block.
        if ((relativeLayout = (RelativeLayout) pages.get(i)) != null && (draweeView = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img)) != null) {
            com.facebook.drawee.interfaces.DraweeController controller = draweeView.getController();
            // The controller is stored as currentController only when its animation is started
            // here. If no animatable exists yet, a ControllerStartListener built with this adapter
            // and controller is registered instead.
            if (controller != null && controller.getAnimatable() != null) {
                if (!controller.getAnimatable().isRunning()) {
                    currentController = controller;
                    controller.getAnimatable().start();
                }
            } else {
                com.facebook.drawee.backends.pipeline.PipelineDraweeController controller2 = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) controller;
                controller2.addControllerListener(new ControllerStartListener(this, controller));
            }
        }
    }

    public void stopAnimation() {
        // Acts only on the controller remembered by setPrimaryItem; nothing happens if none has
        // been stored.
        if (currentController != null && currentController.getAnimatable() != null && currentController.getAnimatable().isRunning()) {
            currentController.getAnimatable().stop();
        }
    }

    public void startAnimation() {
        if (currentController != null && currentController.getAnimatable() != null && !currentController.getAnimatable().isRunning()) {
            currentController.getAnimatable().start();
        }
    }

    public void showDialog(Context context, int screenWidth) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_home_play, null);
        LinearLayout concernLl = (LinearLayout) view.findViewById(R.id.dialog_concern_ll);
        TextView cancleTv = (TextView) view.findViewById(R.id.dialog_concern_cancle);
        TextView confirmTv = (TextView) view.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = concernLl.getLayoutParams();
        // Dialog width is three quarters of the screen, with the division done first: 1080/4*3 =
        // 810, and 1082/4*3 = 270*3 = 810.
        layoutParams.width = screenWidth / 4 * 3;
        concernLl.setLayoutParams(layoutParams);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both static flags stay set after the dialog closes. Later pages therefore load
                // full images, and later notifyDataSetChanged calls rebuild every page.
                KamengApplication.isPlay = true;
                ShowExpressionActivity.isRefresh = true;
                viewPager.setScanScroll(true);
                dialog.dismiss();
                notifyDataSetChanged();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        dialog.show();


    }
}
