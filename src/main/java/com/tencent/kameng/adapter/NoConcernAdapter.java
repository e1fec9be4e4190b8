package com.tencent.kameng.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.NoConcernInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

/******无关注主页中推荐关注adapter*/

public class NoConcernAdapter extends BaseLRecyclerAdapter<NoConcernInfo.NoConcernDataInfo.Users_list> {

    public NoConcernAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_no_concern);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, NoConcernInfo.NoConcernDataInfo.Users_list users_list) {

      if(users_list!=null){
          SimpleDraweeView draweeView = holder.getSimpleDraweeView(R.id.concern_header);
          // Only an empty string triggers the local image; any other value is loaded as given.
          if (users_list.getHeadimgurl().equals("")) {
              ImageLoader2.loadImage(draweeView, "res://"+context.getPackageName()+"/2131231076");
          } else {
              ImageLoader2.loadImage(draweeView, users_list.getHeadimgurl());
          }

          holder.setText(R.id.concern_name,users_list.getNickname());
          // Label and count are joined with two spaces, giving the post label, two spaces, then
          // for example 12.
          holder.setText(R.id.concern_post,context.getResources().getString(R.string.post)+"  "+users_list.getPost_count());
          holder.setText(R.id.concern_fabulous,context.getResources().getString(R.string.fabulous)+"  "+users_list.getBeliked_count());
          holder.addOnClickListener(R.id.concern);//添加关注按钮的点击监听
      }
    }
}
