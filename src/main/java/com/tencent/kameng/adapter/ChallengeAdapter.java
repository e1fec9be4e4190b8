/*
 * Binds challenge posts into list rows. Each bind reports a post_exposure event, styles the first
 * rows as ranked entries, and fills in author, like count and like state. It then sizes the post
 * image to half the screen width at one of three aspect ratios and loads it. bindItem computes the
 * available width and passes it to adjustImageSize before the image is requested, so the view
 * already has its final size when loading starts.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 挑战赛适配器
 */

public class ChallengeAdapter extends BaseRecyclerAdapter<ItemHomeRecomendInfo> {
    public ChallengeAdapter(RecyclerView recyclerview) {
        super(recyclerview, R.layout.item_challenge);
    }

    @Override
    protected void bindItem(ItemViewHolder itemViewHolder, int position, ItemHomeRecomendInfo info) {
        if (info == null) {
            return;
        }
        // Runs on every bind, so a row scrolled back into view is reported again; the topic and
        // actype keys are added only when their objects exist.
        EventParams params = new EventParams();
        params.put("post_id",info.pid);
        params.put("authoruser_uin",info.uin);
        params.put("from","topic_detail");
        params.put("post_title",info.content);
        if(info.topic_data!=null){
            params.put("topic_id",info.topic_data.getTopic_id());
            params.put("topic_name",info.topic_data.getTopic_name());

        }
        if(info.user!=null){
            params.put("actype",info.user.getActype());
        }
        EventReporter.report(KamengApplication.getInstance(),"post_exposure",params);
        // Every branch sets a background, because row holders are recycled and would otherwise
        // keep the drawable of the row they last showed.
        if (position == 0) {
            itemViewHolder.getView(R.id.item_challenge).setBackground(context.getDrawable(R.drawable.left_white));
        } else if (position == 1) {
            itemViewHolder.getView(R.id.item_challenge).setBackground(context.getDrawable(R.drawable.right_white));
        } else {
            itemViewHolder.getView(R.id.item_challenge).setBackground(context.getDrawable(R.drawable.white_background));
        }

        // Both URLs use the first image id, so an empty image_ids list throws
        // IndexOutOfBoundsException on the next lines.
        String PREFIX_URL = NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/";
        String gifPicUrl = PREFIX_URL + info.image_ids.get(0) + "/0";
        String picUrl = PREFIX_URL + info.image_ids.get(0) + "/446";


        if (position == 0) {
            //设置为一等奖
            itemViewHolder.getImageView(R.id.item_challenge_grade).setImageResource(R.drawable.first);
            itemViewHolder.getImageView(R.id.item_challenge_grade).setVisibility(View.VISIBLE);
        } else if (position == 1) {
            //设置为二等奖
            itemViewHolder.getImageView(R.id.item_challenge_grade).setImageResource(R.drawable.two);
            itemViewHolder.getImageView(R.id.item_challenge_grade).setVisibility(View.VISIBLE);
        } else if (position == 2) {
            //设置为三等奖
            itemViewHolder.getImageView(R.id.item_challenge_grade).setImageResource(R.drawable.three);
            itemViewHolder.getImageView(R.id.item_challenge_grade).setVisibility(View.VISIBLE);
        }else{
            // Hiding the badge from the fourth row on clears one left over from a recycled
            // top-three holder.
            itemViewHolder.getImageView(R.id.item_challenge_grade).setVisibility(View.GONE);
        }
        SimpleDraweeView simpleDraweeView = itemViewHolder.getSimpleDraweeView(R.id.item_challenge_head);
        //设置名称
        if (info.user != null) {
            itemViewHolder.getTextView(R.id.item_challenge_name).setText(info.user.getNickname());

            ImageLoader2.loadImage(simpleDraweeView, info.user.getHeadimgurl());
        }

        //设置点赞数据
        itemViewHolder.getTextView(R.id.item_challenge_fabulous_num).setText(info.like_count + "");


        if (info.like_status == 0) {//未点赞
            itemViewHolder.setImageResource(R.id.item_challenge_fabulous_img,R.drawable.bottom_fabulous_no);
        } else {
            itemViewHolder.setImageResource(R.id.item_challenge_fabulous_img,R.drawable.fabulous_yes);
        }

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width is the fixed display width; a 1080-pixel screen gives 540.
        int imgWidth = screenWidth / 2;

        SimpleDraweeView draweeview = itemViewHolder.getSimpleDraweeView(R.id.item_challenge_img);
        ViewGroup.LayoutParams layoutParams = draweeview.getLayoutParams();

        // Looks up size data by the first image id; if images_data lacks that key, imageTo is null
        // and the next call throws.
        PublishItemInfo.ImageTo imageTo = info.images_data.get(info.image_ids.get(0));

        adjustImageSize(imageTo.getWidth(), imageTo.getHeight(), draweeview, layoutParams,imgWidth);

        ImageLoader2.loadProgressiveImage(draweeview, picUrl, picUrl);

    }

    /**
     * 根据图片宽高适配图片大小
     * @param imgWidth 图片宽度
     * @param imgHeight 图片高度
     * @param draweeview 控件
     * @param params 控件布局参数
     * @param width 图片最大宽度
     */
    private void adjustImageSize(int imgWidth, int imgHeight, SimpleDraweeView draweeview, ViewGroup.LayoutParams params,int width) {
        //图片长宽比
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The ratio is rounded to two decimals before the threshold checks, so a 600x700 image
        // (0.857) becomes 0.86 and is treated as square rather than tall. Locale.US keeps the
        // decimal separator a dot so that Double.parseDouble can read the formatted text back.
        double scale = imgHeight == 0 ? (float) imgWidth / imgHeight : Double.parseDouble(df.format((float) imgWidth / imgHeight));
        if (scale >= 1.33) {
            // 宽图
            params.width = width;
            // Dividing before multiplying truncates first: width 540 gives 540 / 4 * 3 = 405, and
            // width 541 also gives 405.
            params.height = width / 4 *3;
            draweeview.setLayoutParams(params);
        }
        if (scale < 0.86) {
            // 竖图
            params.width = width;
            // Tall images get a 3:4 frame; width 540 gives 540 / 3 * 4 = 720.
            params.height = width / 3 * 4;
            draweeview.setLayoutParams(params);
        }
        // The three ranges do not overlap, so at most one branch sets the layout params.
        if (scale < 1.33 && scale >= 0.86) {
            // 正方形图
            params.width = width;
            params.height = width;
            draweeview.setLayoutParams(params);
        }

    }
}
