/*
 * Lists search-history strings, one item_search_history row each.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<String> {

    public SearchHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_history);
    }

    /**
     * Shows the string and, on every bind, registers the delete icon for clicks through the
     * holder.
     */
    @Override
    protected void bindItem(ItemViewHolder holder, int position, String item) {
        holder.getTextView(R.id.item_tv_content).setText(item);
        holder.addOnClickListener(R.id.item_img_delete);
    }
}
