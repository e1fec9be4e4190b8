/*
 * Binds one row of a followed-users list: avatar, nickname, signature and a follow-state button.
 * The num field picks the button icon, and the row whose uin matches the value stored in SpUtil
 * preferences hides the button. Taps on the button go to the base adapter's click listeners.
 */
package com.tencent.kameng.adapter;

import android.view.View;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.ConcernItemInfo.ItemUser;
import com.tencent.kameng.widget.image.ImageLoader2;

public class ConcernListAdapter extends BaseLRecyclerAdapter<ItemUser> {
    public ConcernListAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_concern);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, ItemUser item) {
        // The entry matching the stored "uin" is shown without the follow button
        if (item != null) {
            // Computed before the try, so the button's visibility is still set below even if
            // binding the other fields throws.
            boolean isSelf = SpUtil.getStringOrDefault(this.context, "uin", "").equals(item.uin);
            try {
                SimpleDraweeView simpleDraweeView = holder.getSimpleDraweeView(R.id.item_community_img);
                if (item.headimgurl.equals("")) {
                    ImageLoader2.loadImage(simpleDraweeView, "res://" + this.context.getPackageName() + "/2131231076");
                } else {
                    ImageLoader2.loadImage(simpleDraweeView, item.headimgurl);
                }
                holder.setText(R.id.item_community_name, item.nickname);
                // "2" shows concern_each, "1" shows concern_yes, and any other value shows
                // concren_add.
                if (item.num.equals("2")) {
                    holder.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concern_each);
                } else if (item.num.equals("1")) {
                    holder.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concern_yes);
                } else {
                    holder.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concren_add);
                }
                if (item.signature.equals("")) {
                    // An empty signature is replaced by the nothing_dec string.
                    holder.setText(R.id.item_community_dec, this.context.getResources().getString(R.string.nothing_dec));
                } else {
                    holder.setText(R.id.item_community_dec, item.signature);
                }
            } catch (Exception e) {
                // A failure here is only printed; fields after the failing step keep their
                // previous content.
                e.printStackTrace();
            }
            holder.getImageView(R.id.item_concern_add).setVisibility(isSelf ? View.GONE : View.VISIBLE);
            holder.addOnClickListener(R.id.item_concern_add);
        }
    }
}
