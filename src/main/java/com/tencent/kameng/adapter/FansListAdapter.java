/*
 * Binds one row of a fans list: avatar, nickname, signature and a follow-back button whose icon
 * comes from concern. The button is hidden on the row whose uin equals the "uin" stored in SpUtil
 * preferences. All binding sits inside one try, so an exception stops the remaining steps while
 * the click listener is still registered.
 */
package com.tencent.kameng.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.FansListItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

public class FansListAdapter extends BaseLRecyclerAdapter<FansListItemInfo> {
    public FansListAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fans);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, FansListItemInfo item) {
        if (item != null) {
            try {
                SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_community_img);
                if (item.headimgurl.equals("")) {
                    ImageLoader2.loadImage(simpleDraweeView, "res://" + this.context.getPackageName() + "/2131231076");
                } else {
                    ImageLoader2.loadImage(simpleDraweeView, item.headimgurl);
                }
                holder.setText(R.id.item_community_name, item.nickname);
                if (item.signature.equals("")) {
                    // Empty signatures show the nothing_dec string.
                    holder.setText(R.id.item_community_dec, this.context.getResources().getString(R.string.nothing_dec));
                } else {
                    holder.setText(R.id.item_community_dec, item.signature);
                }
                // "2" maps to concern_each, "1" to concern_yes, anything else to concren_add.
                if (item.concern.equals("2")) {
                    holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concern_each);
                } else if (item.concern.equals("1")) {
                    holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concern_yes);
                } else {
                    holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concren_add);
                }
                String uin = SpUtil.getStringOrDefault(this.context, "uin", "");
                // Unlike ConcernListAdapter, this check sits inside the try, so an earlier failure
                // leaves the button's visibility as it was.
                if (item.uin.equals(uin)) {
                    holder.getImageView(R.id.item_fans_add).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.item_fans_add).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registered outside the try, so taps are reported even when binding failed.
            holder.addOnClickListener(R.id.item_fans_add);
        }
    }
}
