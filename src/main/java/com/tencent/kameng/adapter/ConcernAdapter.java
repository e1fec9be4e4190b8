/*
 * Binds one row of a follow list. It loads the user's head image, name and signature, and picks a
 * follow-state icon from the item's num field. The icon is hidden on the row whose uin matches the
 * uin saved in shared preferences, and clicks on the icon go through the base adapter's
 * child-click registration.
 */
package com.tencent.kameng.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.ConcernItemInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

/**
 * Description :关注
 */

public class ConcernAdapter extends BaseLRecyclerAdapter<ConcernItemInfo.ItemUser> {

    public ConcernAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_concern);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, ConcernItemInfo.ItemUser item) {
        if (item != null) {

            SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_community_img);
            if (item.headimgurl.equals("")) {
                ImageLoader2.loadImage(simpleDraweeView, "res://" + context.getPackageName() + "/2131231076");
            } else {
                ImageLoader2.loadImage(simpleDraweeView, item.headimgurl);
            }
            helper.setText(R.id.item_community_name, item.nickname);

            // A missing num is written back onto the item as "0", so every later bind of the same
            // item takes the concren_add branch.
            if  (item.num==null){
                item.num="0";
            }
            // "2" selects concern_each and "1" selects concern_yes; any other value shows
            // concren_add.
            if (item.num.equals("2")) {
                helper.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concern_each);
            } else if (item.num.equals("1")) {
                helper.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concern_yes);
            } else {
                helper.getImageView(R.id.item_concern_add).setImageResource(R.drawable.concren_add);
            }

            if (item.signature.equals("")) {
                helper.setText(R.id.item_community_dec, context.getResources().getString(R.string.nothing_dec));
            } else {
                helper.setText(R.id.item_community_dec, item.signature);
            }

            // The stored uin defaults to "" when none is saved.
            String uin = SpUtil.getStringOrDefault(context,"uin","");

            if  (item.uin.equals(uin)) {

                helper.getImageView(R.id.item_concern_add).setVisibility(View.GONE);

            }else{
                helper.getImageView(R.id.item_concern_add).setVisibility(View.VISIBLE);

            }
            helper.addOnClickListener(R.id.item_concern_add);
        }
    }
}
