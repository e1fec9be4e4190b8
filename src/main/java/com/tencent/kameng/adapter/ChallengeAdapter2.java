/*
 * Binds challenge cards in an LRecyclerView. For each non-null item it hides one linear layout,
 * shows the like count, and sizes the image to half the screen width. The image height comes from
 * the first image's aspect ratio, which applyAspectRatio sorts into three buckets. The URL is the
 * configured image host, falling back to a default, plus "/comeon/", the first image id and a size
 * suffix, loaded progressively into the drawee view.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ChallengeAdapter2 extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {
    public ChallengeAdapter2(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_challenge);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, ItemHomeRecomendInfo data) {
        if (data!=null){
            String mHighResUrl = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + data.image_ids.get(0) + "/0";
            // Requires image_ids to hold at least one id; get(0) throws on an empty list.
            String url = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + data.image_ids.get(0) + "/446";

            holder.getLinearLayout(R.id.item_challenge_ll).setVisibility(View.GONE);
            holder.getTextView(R.id.item_challenge_fabulous_num).setText(data.like_count);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Two cards per row, so each image is half the screen width, e.g. 1080 px gives 540.
            int imageWidth = screenWidth / 2;
            SimpleDraweeView sd = holder.getSimpleDraweeView(R.id.item_challenge_img);
            ViewGroup.LayoutParams params = sd.getLayoutParams();

            // Width and height are read from the images_data entry keyed by that same first image
            // id.
            PublishItemInfo.ImageTo imageTo = data.images_data.get(data.image_ids.get(0));

            applyAspectRatio(imageTo.getWidth(),imageTo.getHeight(),sd,params,imageWidth);

            // The same URL is passed as both arguments of the progressive load.
            ImageLoader2.loadProgressiveImage(sd, url, url);

        }



    }

    /**
     * Every bucket uses the full maxWidth: a ratio of 1.33 or more gets a 4:3 height, below 0.86 a
     * 3:4 height, and anything between a square. Integer division runs before the multiply, e.g.
     * maxWidth 540 gives 540/4*3 = 405 or 540/3*4 = 720.
     */
    private void applyAspectRatio(int imageWidth, int imageHeight, SimpleDraweeView simpleDraweeView, ViewGroup.LayoutParams params , int maxWidth) {
        // The ratio is rounded to two decimals with US symbols, so the separator is a dot that
        // parseDouble accepts. For example 1000/750 = 1.3333 becomes "1.33" and lands in the 4:3
        // bucket.
        String finalRatio = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format((float) imageWidth / imageHeight);
        // With a zero height the formatted text would not be a plain number, so the raw float
        // quotient is used instead. A positive width then gives Infinity (4:3 bucket); 0/0 gives
        // NaN, which fails all three checks and leaves params unchanged.
        double mRatio = imageHeight == 0 ? (float) imageWidth / imageHeight : Double.parseDouble(finalRatio);

        if (mRatio >= 1.33) {
            params.width = maxWidth;
            params.height = maxWidth / 4 * 3;
            simpleDraweeView.setLayoutParams(params);
        }
        if (mRatio<0.86){
            params.width = maxWidth;
            params.height = maxWidth / 3 * 4;
            simpleDraweeView.setLayoutParams(params);
        }
        // For any finite ratio the three checks are mutually exclusive, so at most one of them
        // sets the layout params.
        if (mRatio < 1.33 && mRatio >= 0.86) {
            params.width = maxWidth;
            params.height = maxWidth;
            simpleDraweeView.setLayoutParams(params);
        }
    }


}
