/*
 * Builds the home expression list, where each outer row carries a whole list of entries and
 * renders them in a nested list. Row 0 uses a horizontal RecyclerView filled by
 * HotExpressionAdapter. Every other row uses a two-column LRecyclerView with ExpressionAdapter
 * wrapped in LRecyclerViewAdapter, with pull-refresh and load-more switched off. Inner clicks go
 * to HotTopicClickListener or OriginalityClickListener, which open the topic screen. The static
 * page number in HomeExpressionFragment decides whether a row's inner data is set or appended.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.fragment.homechildhfragment.HomeExpressionFragment;

import java.util.List;

public class ExpressionAdapter2 extends BaseLRecyclerAdapter<List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean>> {

    /**
     * 包装 adapter
     */
    private LRecyclerViewAdapter wrapperAdapter;

    public ExpressionAdapter2(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_recycleview);

    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, final int position, List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> data) {
        if (data != null) {
            View view = holder.getView(R.id.view_home);
            // The view_home view appears only on the first row.
            if (position == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            LRecyclerView hot_content = (LRecyclerView) holder.getLRecyclerView(R.id.all_content_view);
            RecyclerView hot_content_small = (RecyclerView) holder.getRecyclerView(R.id.hot_content_view);

            // Both layout managers are replaced on every bind, including when a holder is reused
            // for another position.
            hot_content.setLayoutManager(new GridLayoutManager(context, 2));

            hot_content_small.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


            // Row 0 shows only the horizontal list and hides the grid; every other row does the
            // opposite.
            if (position == 0) {
                hot_content_small.setVisibility(View.VISIBLE);
                hot_content.setVisibility(View.GONE);
            } else {
                hot_content_small.setVisibility(View.GONE);
                hot_content.setVisibility(View.VISIBLE);
            }
            // Only rows 0 and 1 show a heading: row 0 uses the "interest" string and row 1 the
            // "originality" string. Later rows still set that text, but it stays hidden.
            if (position == 0 || position == 1) {
                holder.getTextView(R.id.name).setVisibility(View.VISIBLE);
            } else {
                holder.getTextView(R.id.name).setVisibility(View.GONE);
            }
            /**
             * 此处绑定热门内容
             * */
            if (position == 0) {

                holder.setText(R.id.name, context.getResources().getString(R.string.interest));


                // A new inner adapter is made on each bind. The click listener receives the outer
                // adapter, for its context, and the inner one, for its items.
                final HotExpressionAdapter adapter = new HotExpressionAdapter(hot_content_small);
                hot_content_small.setAdapter(adapter);
                adapter.setData(data);
                adapter.setOnItemClickListener(new HotTopicClickListener(this, adapter));

            } else {
                /**
                 * 此处绑定内容
                 * */
                holder.setText(R.id.name, context.getResources().getString(R.string.originality));
                final ExpressionAdapter adapter = new ExpressionAdapter(hot_content);
                // The grid's adapter is the LRecyclerViewAdapter wrapper. OriginalityClickListener
                // subtracts 1 from the position it receives before indexing the inner items.
                wrapperAdapter = new LRecyclerViewAdapter(adapter);
                hot_content.setAdapter(wrapperAdapter);
                hot_content.setPullRefreshEnabled(false);
                hot_content.setLoadMoreEnabled(false);

                /**
                 * 如果是第一页 刷新数据 第二页以上就追加数据
                 * */
                if (HomeExpressionFragment.pageNum == 1) {
                    adapter.setData(data);
                } else {
                    adapter.addAll(data);
                }

                adapter.setOnItemClickListener(new OriginalityClickListener(this, adapter));
            }
        }


    }

}
