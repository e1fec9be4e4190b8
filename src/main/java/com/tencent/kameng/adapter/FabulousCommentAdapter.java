/*
 * Binds a comment notification row: avatar, nickname, comment text and a relative time, with the
 * avatar registered for clicks. DateUtil turns the comment time into a date string, and the
 * current time is formatted with the same pattern. Both strings are parsed back so their
 * difference can be shown as seconds, minutes or hours, falling back to a month-day string once it
 * reaches a day.
 */
package com.tencent.kameng.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.FabulousCommentInfo;
import com.tencent.kameng.helper.DateUtil;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**** 评论关注列表adapter*/

public class FabulousCommentAdapter extends BaseLRecyclerAdapter<FabulousCommentInfo.FabulousDataCommentInfo.RetBean> {

    public FabulousCommentAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fabulous_comment);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, FabulousCommentInfo.FabulousDataCommentInfo.RetBean retBean) {

        if (retBean != null) {
            ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_fabulous_concern_head),retBean.userinfo.getHeadimgurl());
            holder.getTextView(R.id.item_fabulous_concern_name).setText(retBean.userinfo.getNickname());
            holder.getTextView(R.id.item_fabulous_concern_content).setText(retBean.getComment().getContent());
            int time = retBean.getComment().getTime();
            // The int time goes to DateUtil as its decimal string; the result must match the
            // "yyyy-MM-dd HH:mm:ss" pattern below, or parsing fails.
            String timeStr = DateUtil.formatDateTime("" + time);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now = df.format(new Date());
            try {
                // Parsing the formatted current time drops milliseconds, so both sides are
                // compared at whole-second precision.
                Date d1 = df.parse(now);
                Date d2 = df.parse(timeStr);
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                long seconds = diff / 1000;
                // Each tier divides the full millisecond difference: 5,400,000 ms gives 5400
                // seconds, then 90 minutes, then 1 hour, so the row shows 1 followed by the hour
                // string.
                if (seconds < 60) {
                    holder.getTextView(R.id.item_fabulous_concern_time).setText(seconds + context.getResources().getString(R.string.second));
                } else {
                    long minutes = diff / (60 * 1000);
                    if (minutes < 60) {
                        holder.getTextView(R.id.item_fabulous_concern_time).setText(minutes + context.getResources().getString(R.string.minute));
                    } else {
                        long hours = diff / (60 * 60 * 1000);
                        if (hours < 24) {
                            holder.getTextView(R.id.item_fabulous_concern_time).setText(hours + context.getResources().getString(R.string.hour));
                        } else {
                            String totalTime = DateUtil.formatMonthDay("" + time);
                            holder.getTextView(R.id.item_fabulous_concern_time).setText(totalTime);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.addOnClickListener(R.id.item_fabulous_concern_head);//跳转到用户中心
        }
    }
}
