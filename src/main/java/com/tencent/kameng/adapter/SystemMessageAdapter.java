/*
 * Binds one system notification row with the action text and an absolute time from DateUtil, with
 * no relative-age conversion. It builds on BaseRecyclerAdapter and ItemViewHolder rather than the
 * LRecyclerView-based base used by the other message adapters.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.SystemInfo.SystemDataInfo.NotifiesBean;
import com.tencent.kameng.helper.DateUtil;
import com.tencent.kameng.widget.image.ImageLoader2;

public class SystemMessageAdapter extends BaseRecyclerAdapter<NotifiesBean> {
    public SystemMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_message_system);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, NotifiesBean item) {
        if (item != null) {
            ImageLoader2.loadImage((SimpleDraweeView) holder.getImageView(R.id.item_system_head), "");
            holder.setText(R.id.system_content, item.getAction());
            // createtime is turned into a String before formatting, and the result is shown as is.
            String pubTime = DateUtil.formatDateTime(item.getCreatetime() + "");
            holder.setText(R.id.system_time, pubTime);
        }
    }
}
