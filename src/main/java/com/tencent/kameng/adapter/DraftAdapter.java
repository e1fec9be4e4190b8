/*
 * Binds draft rows without displaying any of their data. Each row only registers its send view
 * through addOnClickListener, so clicks on that view reach the base adapter's child-click
 * handling.
 */
package com.tencent.kameng.adapter;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;

public class DraftAdapter extends BaseLRecyclerAdapter<String> {
    public DraftAdapter(LRecyclerView clickRecyclerView) {
        super(clickRecyclerView, R.layout.item_draft);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, String data) {
        holder.addOnClickListener(R.id.item_draft_send);
    }
}
