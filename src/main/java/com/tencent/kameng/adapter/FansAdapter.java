/*
 * Binds one follower row: avatar, nickname, signature and a follow button whose icon reflects the
 * follow state. The button is hidden on the row of the user stored under "uin" in SpUtil. An empty
 * avatar URL is swapped for a fixed local image, and an empty signature for a placeholder string.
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

/**
 * 粉丝列表页面
 */

public class FansAdapter extends BaseLRecyclerAdapter<FansListItemInfo> {

    public FansAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fans);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, FansListItemInfo fansListItem) {
      if(fansListItem!=null){
          SimpleDraweeView image = holder.getSimpleDraweeView(R.id.item_community_img);
          if (fansListItem.headimgurl.equals("")) {
              ImageLoader2.loadImage(image, "res://"+context.getPackageName()+"/2131231076");
          } else {
              ImageLoader2.loadImage(image, fansListItem.headimgurl);
          }
          holder.setText(R.id.item_community_name, fansListItem.nickname);
          if (fansListItem.signature.equals("")) {
              holder.setText(R.id.item_community_dec, context.getResources().getString(R.string.nothing_dec));
          } else {
              holder.setText(R.id.item_community_dec, fansListItem.signature);
          }
          // A missing state is written back onto the bean as "0", so this bind and later ones
          // treat it as not followed.
          if (fansListItem.concern == null) {
              fansListItem.concern = "0";
          }
          //0:未关注；1:已关注。
          if (fansListItem.concern.equals("2")) {
              holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concern_each);
          } else {
              if (fansListItem.concern.equals("1")) {
                  holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concern_yes);
              } else {
                  holder.getImageView(R.id.item_fans_add).setImageResource(R.drawable.concren_add);
              }
          }
           // The user's own uin from SpUtil, or "" when none is stored.
           String  uin1 = SpUtil.getStringOrDefault(context, "uin", "");
          // Other rows set the button visible again, because a recycled row may have been hidden
          // for the user's own entry.
          if(fansListItem.uin.equals(uin1)){
              holder.getImageView(R.id.item_fans_add).setVisibility(View.GONE);
          }else {
              holder.getImageView(R.id.item_fans_add).setVisibility(View.VISIBLE);
          }
          holder.addOnClickListener(R.id.item_fans_add);//点击了关注按钮
      }
    }
}
