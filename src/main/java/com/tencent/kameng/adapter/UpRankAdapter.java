/*
 * Binds ranking rows with each user's avatar, nickname and like count. Positions 0 and 2 get a
 * podium style: a place digit with an English suffix, a larger avatar and crown, a taller row and
 * tinted text. Layout params are read first, adjusted only in the matching branch and then written
 * back for every position.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.UserUpInfo.UserDataUpInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

public class UpRankAdapter extends BaseRecyclerAdapter<UserDataUpInfo> {
    public UpRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_man_up);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, UserDataUpInfo item) {
        if (item != null) {
            SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.item_up_head);
            ViewGroup.LayoutParams parameter = draweeView.getLayoutParams();
            ImageView imageView = holder.getImageView(R.id.crown);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            TextView textView = holder.getTextView(R.id.find_up_num);
            TextView name = holder.getTextView(R.id.find_up_name);
            TextView place = holder.getTextView(R.id.find_up_place);
            TextView english = holder.getTextView(R.id.find_up_english);
            RelativeLayout.LayoutParams parameter1 = (RelativeLayout.LayoutParams) english.getLayoutParams();
            LinearLayout linearLayout = holder.getLinearLayout(R.id.item_man_up_ll);
            ViewGroup.LayoutParams parameter2 = linearLayout.getLayoutParams();
            // All sizes are given in dp and converted to pixels for the screen density.
            int topMargin = DensityUtil.dpToPx(this.context, 6.0f);
            int width = DensityUtil.dpToPx(this.context, 25.0f);
            int height = DensityUtil.dpToPx(this.context, 21.0f);
            int mTopMargin = DensityUtil.dpToPx(this.context, 32.0f);
            int headHeight = DensityUtil.dpToPx(this.context, 50.0f);
            int height1 = DensityUtil.dpToPx(this.context, 110.0f);
            // Position 0 is labelled 2nd in orange and position 2 3rd in yellow; the two branches
            // differ only in text, colour and crown image.
            if (position == 0) {
                place.setText("2");
                english.setText("nd");
                name.setTextSize(11.0f);
                place.setTextSize(16.0f);
                english.setTextSize(8.0f);
                english.setTextColor(this.context.getResources().getColor(R.color.color_ff8e29));
                place.setTextColor(this.context.getResources().getColor(R.color.color_ff8e29));
                // A negative top margin pulls the suffix up by 6dp.
                parameter1.topMargin = -topMargin;
                english.setLayoutParams(parameter1);
                // Row height 110dp, avatar 50dp square, crown 25 by 21dp placed 32dp from the top.
                parameter2.height = height1;
                parameter.width = headHeight;
                parameter.height = headHeight;
                params.width = width;
                params.height = height;
                params.topMargin = mTopMargin;
                imageView.setImageResource(R.drawable.orange_crown);
            } else if (position == 2) {
                place.setText("3");
                english.setText("rd");
                name.setTextSize(11.0f);
                place.setTextSize(16.0f);
                english.setTextSize(8.0f);
                english.setTextColor(this.context.getResources().getColor(R.color.color_ffc41f));
                place.setTextColor(this.context.getResources().getColor(R.color.color_ffc41f));
                parameter1.topMargin = -topMargin;
                english.setLayoutParams(parameter1);
                parameter2.height = height1;
                parameter.width = headHeight;
                parameter.height = headHeight;
                params.width = width;
                params.height = height;
                params.topMargin = mTopMargin;
                imageView.setImageResource(R.drawable.yellow_crown);
            }
            // Params are written back so the views lay out again; changing fields on the params
            // object alone does not request a layout. Positions outside the branches write back
            // params unchanged.
            linearLayout.setLayoutParams(parameter2);
            draweeView.setLayoutParams(parameter);
            imageView.setLayoutParams(params);
            name.setText(item.getNickname());
            // The avatar loads after its size is set, for every position.
            ImageLoader2.loadImage(draweeView, item.getHeadimgurl());
            // Appending "" makes a String, so the CharSequence overload of setText is used rather
            // than the one taking a resource id.
            textView.setText(item.getBeliked_count() + "");
        }
    }
}
