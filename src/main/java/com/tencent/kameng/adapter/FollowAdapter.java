/*
 * Binds one row of posts from followed users: author avatar and nickname, post thumbnail, topic
 * name, text and a relative publish time. Null items are skipped. Taps on the avatar and on the
 * message_follow_ll container are reported through the base adapter.
 */
package com.tencent.kameng.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.helper.DateUtil;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FollowAdapter extends BaseLRecyclerAdapter<ItemHomeRecomendInfo> {
    public FollowAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_message_follow);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, ItemHomeRecomendInfo item) {
        if (item != null) {
            ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_follow_head), item.user.getHeadimgurl());
            // URL is image_host (or the default) + /comeon/ + first image id + /446; image_ids
            // must hold at least one id.
            ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_follow_img), NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + ((String) item.image_ids.get(0)) + "/446");
            // topic_data must be non-null; this line, like the ones above, is outside the try.
            holder.getTextView(R.id.item_follow_topic).setText(item.topic_data.getTopic_name());
            holder.getTextView(R.id.item_follow_name).setText(item.user.getNickname());
            holder.getTextView(R.id.item_follow_content).setText(item.content);
            String pubtime = item.pubtime;
            // DateUtil's result must match the yyyy-MM-dd HH:mm:ss pattern, or the parse below
            // throws.
            String pubTime = DateUtil.formatDateTime(pubtime + "");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Reparsing now through the same format drops milliseconds so both dates match in
            // precision.
            String current = df.format(new Date());
            try {
                Date d1 = df.parse(current);
                Date d2 = df.parse(pubTime);
                long diff = d1.getTime() - d2.getTime();
                // For 172,800,000 ms hours is 48, so no count branch matches and the month-day
                // date is shown.
                long hours = diff / 3600000;
                long minutes = diff / 60000;
                long seconds = diff / 1000;
                if (seconds < 60) {
                    holder.getTextView(R.id.item_follow_time).setText(seconds + this.context.getResources().getString(R.string.second));
                } else if (minutes < 60) {
                    holder.getTextView(R.id.item_follow_time).setText(minutes + this.context.getResources().getString(R.string.minute));
                } else if (hours < 24) {
                    holder.getTextView(R.id.item_follow_time).setText(hours + this.context.getResources().getString(R.string.hour));
                } else {
                    String month_date = DateUtil.formatMonthDay(pubtime + "");
                    // The raw pubtime, not the reformatted string, goes to formatMonthDay.
                    holder.getTextView(R.id.item_follow_time).setText(month_date);
                }
            } catch (Exception e) {
                // A parse failure is only printed; the time view keeps its previous text.
                e.printStackTrace();
            }
            holder.addOnClickListener(R.id.item_follow_head);
            // Both the avatar and the row container report taps, so listeners must tell them apart
            // by view id.
            holder.addOnClickListener(R.id.message_follow_ll);
        }
    }
}
