/*
 * Binds one challenge entry per row. It hides a linear layout, sizes the image view to the
 * picture's aspect ratio, loads the picture, then shows the like count and an icon chosen by like
 * status. bindItem reads the first image id twice: once to build the image URL and once to look up
 * that image's width and height in images_data. It passes those dimensions to resizeView, which
 * fixes the view at half the screen width and picks one of three height ratios.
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
import com.tencent.kameng.bean.ItemExpressionListInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 你敢应战。发起。
 */

public class ChallengeAdapter3 extends BaseLRecyclerAdapter<ItemExpressionListInfo> {

    public ChallengeAdapter3(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_challenge);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, ItemExpressionListInfo itemHomeRecomendInfo) {
        if (itemHomeRecomendInfo != null) {
            // Hidden on every bind, so this layout never shows in this list.
            holder.getLinearLayout(R.id.item_challenge_ll).setVisibility(View.GONE);
            String url = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + itemHomeRecomendInfo.image_ids.get(0) + "/0";
            String urlLarge = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + itemHomeRecomendInfo.image_ids.get(0) + "/446";
            // Half the screen width in pixels; on a 1080-pixel-wide screen this is 540.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int requireWidth = width / 2;
            SimpleDraweeView challengeImg = holder.getSimpleDraweeView(R.id.item_challenge_img);
            ViewGroup.LayoutParams layoutParams = challengeImg.getLayoutParams();
            // image_ids must hold at least one entry and images_data must have an entry for the
            // first id, or this line throws.
            PublishItemInfo.ImageTo imageTo = itemHomeRecomendInfo.images_data.get(itemHomeRecomendInfo.image_ids.get(0));
            resizeView(imageTo.getWidth(), imageTo.getHeight(), challengeImg, layoutParams, requireWidth);
            ImageLoader2.loadProgressiveImage(challengeImg, urlLarge, urlLarge);
            holder.setText(R.id.item_challenge_fabulous_num, "" + itemHomeRecomendInfo.like_count);
            // Only 0 picks the empty icon; any other status shows the liked icon.
            if (itemHomeRecomendInfo.like_status == 0) {
                //0:未点过赞；1:点过赞。
                holder.setImageResource(R.id.item_challenge_fabulous_img, R.drawable.bottom_fabulous_no);
            } else {
                holder.setImageResource(R.id.item_challenge_fabulous_img, R.drawable.fabulous_yes);
            }
        }
    }

    /*根据图片的比例，显示合适的比例大小*/
    private void resizeView(int w, int h, SimpleDraweeView draweeView, ViewGroup.LayoutParams para, int requireWidth) {
        // Locale.US keeps the decimal separator a dot, so Double.parseDouble can read the string
        // back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        // Rounds the ratio to two decimals: 800x600 gives 1.3333, which becomes "1.33" and so
        // lands in the 4:3 branch at the 1.33 boundary.
        String s = df.format((float) w / h);//返回的是String类型
        // When h is zero the string is not parsed and the raw float division is used; a positive
        // width then gives infinity, which takes the 4:3 branch.
        double d = h == 0 ? (float) w / h : Double.parseDouble(s);
        if (d >= 1.33) {
            para.width = requireWidth;
            // Divides before multiplying: 540 / 4 = 135, times 3 gives 405.
            para.height = requireWidth / 4 * 3;
            draweeView.setLayoutParams(para);
        }
        if (d < 0.86) {
            para.width = requireWidth;
            // Images with a ratio under 0.86 get a 3:4 box: 540 / 3 = 180, times 4 gives 720.
            para.height = requireWidth / 3 * 4;
            draweeView.setLayoutParams(para);
        }
        // Ratios from 0.86 up to, but not including, 1.33 get a square box.
        if (d < 1.33 && d >= 0.86) {
            para.width = requireWidth;
            para.height = requireWidth;
            draweeView.setLayoutParams(para);
        }
    }
}
