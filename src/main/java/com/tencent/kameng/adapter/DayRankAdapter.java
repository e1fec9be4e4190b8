/*
 * Binds rows of a daily ranking list whose first row shows rank 2. Each row shows avatar,
 * nickname, liked count, and a rank number with an English ordinal suffix. Ranks 2 and 3 also get
 * a crown and a highlight colour.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.UserUpInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

/**
 * 每日榜
 */

public class DayRankAdapter extends com.tencent.kameng.base.BaseLRecyclerAdapter<UserUpInfo.UserDataUpInfo> {
    public DayRankAdapter(LRecyclerView lRecyclerView) {
        super(lRecyclerView, R.layout.item_day);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder lRecyclerViewHolder, int position, UserUpInfo.UserDataUpInfo oBJ) {
        if (oBJ == null) {
            return;
        }

        ImageLoader2.loadImage(lRecyclerViewHolder.getSimpleDraweeView(R.id.item_day_head),oBJ.getHeadimgurl());

        lRecyclerViewHolder.setText(R.id.item_day_name, oBJ.getNickname());

        lRecyclerViewHolder.setText(R.id.item_day_fabulous, oBJ.getBeliked_count()+"");

        TextView positionTextView = lRecyclerViewHolder.getTextView(R.id.item_day_position);
        TextView englishTv = lRecyclerViewHolder.getTextView(R.id.item_day_english);

        // Row index plus two is the displayed rank, so position 0 shows 2 and position 8 shows 10.
        positionTextView.setText(position + 2 + "");
        // Position 8 onward means a rank of two or more digits, which gets the smaller text size.
        if (position >= 8) {
            positionTextView.setTextSize(15);
        } else {
            positionTextView.setTextSize(20);
        }

        ImageView imageView = lRecyclerViewHolder.getImageView(R.id.item_day_crown);

        // Only ranks 2 and 3 get crowns and the suffixes nd and rd. Every other rank gets th,
        // including 22 or 23 if the list is that long.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.orange_crown);
            englishTv.setText("nd");
            positionTextView.setTextColor(context.getResources().getColor(R.color.color_ff8e29));
            englishTv.setTextColor(context.getResources().getColor(R.color.color_ff8e29));
        } else if (position == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.yellow_crown);
            englishTv.setText("rd");
            positionTextView.setTextColor(context.getResources().getColor(R.color.color_ffc41f));
            englishTv.setTextColor(context.getResources().getColor(R.color.color_ffc41f));
        } else {
            // This branch hides the crown and resets colours, since recycled holders keep the
            // state of the row they last showed.
            imageView.setVisibility(View.GONE);
            englishTv.setText("th ");
            positionTextView.setTextColor(context.getResources().getColor(R.color.mask_c));
            englishTv.setTextColor(context.getResources().getColor(R.color.mask_c));
        }
    }
}
