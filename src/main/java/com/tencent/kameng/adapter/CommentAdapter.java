/*
 * Binds one comment notification row: the commenter's avatar and nickname, the comment text, what
 * was commented on and a relative timestamp. A tipstype of "20" shows a thumbnail of the post, and
 * any other value shows the quoted parent comment instead. Taps on the avatar and the reply area
 * are reported through the base adapter's click listeners.
 */
package com.tencent.kameng.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.CommentInfo.CommentDataInfo.RetBean;
import com.tencent.kameng.helper.DateUtil;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentAdapter extends BaseLRecyclerAdapter<RetBean> {
    public CommentAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_message_comment);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, RetBean item) {
        ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_comment_head), item.getUserinfo().getHeadimgurl());
        holder.getTextView(R.id.item_comment_name).setText(item.getUserinfo().getNickname());
        holder.getTextView(R.id.item_comment_content).setText(item.getComment().getContent());
        // equals is called on getTipstype, so a null tipstype throws here, outside the try below.
        if (item.getComment().getTipstype().equals("20")) {
            holder.getTextView(R.id.item_comment_comment).setText(R.string.comment_post);
            // 8 and 0 are View.GONE and View.VISIBLE: the reply text area and the thumbnail swap
            // visibility between the two branches.
            holder.setVisibility(R.id.item_home_tv_re, 8);
            holder.setVisibility(R.id.item_comment_img, 0);
            // URL is image_host from NetConfig (or the default), then /comeon/, the post's first
            // image id and /446; image_ids must hold at least one id or get(0) throws.
            ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_comment_img), NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + ((String) item.getPostinfo().getImage_ids().get(0)) + "/446");
        } else {
            holder.getTextView(R.id.item_comment_comment).setText(R.string.comment_comment);
            holder.setVisibility(R.id.item_home_tv_re, 0);
            holder.setVisibility(R.id.item_comment_img, 8);
            holder.getTextView(R.id.item_comment_tv).setText(item.getParent().getContent());
        }
        int pubtime = item.getComment().getTime();
        // The int time becomes a String for DateUtil, whose output must match the yyyy-MM-dd
        // HH:mm:ss pattern below for the parse to succeed.
        String pubTime = DateUtil.formatDateTime(pubtime + "");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and parsed back so both dates are compared at whole-second precision.
        String current = df.format(new Date());
        try {
            Date d1 = df.parse(current);
            Date d2 = df.parse(pubTime);
            long diff = d1.getTime() - d2.getTime();
            // Each unit truncates the same difference: for 5,400,000 ms seconds is 5400 and
            // minutes 90, so the hour branch shows 1.
            long hours = diff / 3600000;
            long minutes = diff / 60000;
            long seconds = diff / 1000;
            if (seconds < 60) {
                holder.getTextView(R.id.item_comment_time).setText(seconds + this.context.getResources().getString(R.string.second));
            } else if (minutes < 60) {
                holder.getTextView(R.id.item_comment_time).setText(minutes + this.context.getResources().getString(R.string.minute));
            } else if (hours < 24) {
                holder.getTextView(R.id.item_comment_time).setText(hours + this.context.getResources().getString(R.string.hour));
            } else {
                // Differences of 24 hours or more show a month-day date instead of a count.
                String month_date = DateUtil.formatMonthDay(pubtime + "");
                holder.getTextView(R.id.item_comment_time).setText(month_date);
            }
        } catch (Exception e) {
            // A parse failure is only printed, and the time view keeps its previous text.
            e.printStackTrace();
        }
        holder.addOnClickListener(R.id.item_comment_head);
        holder.addOnClickListener(R.id.item_comment_re);
    }
}
