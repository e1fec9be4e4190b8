/*
 * Binds share-dialog rows, showing each DialogShareInfo's name string resource and image resource.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.DialogShareInfo;

public class DialogShareAdapter extends BaseRecyclerAdapter<DialogShareInfo> {

    public DialogShareAdapter(RecyclerView clickRecyclerView) {
        super(clickRecyclerView, R.layout.item_dialog_share);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, final int position, final DialogShareInfo shareItem) {
        // name is unboxed with intValue(), so setText treats it as a string resource id; a null
        // name throws NullPointerException during unboxing.
        holder.getTextView(R.id.item_dialog_share_name).setText(shareItem.name.intValue());

        holder.getSimpleDraweeView(R.id.item_dialog_share_img).setImageResource(shareItem.img);
    }
}
