/*
 * Binds the discovery list, whose rows are untyped: row 0 must hold a list of recommended creators
 * and every later row a HotPkDataInfo. All rows share one layout with a title, a "more" link, a
 * three-column grid and a nested LRecyclerView. bindItem shows the grid for row 0 and the nested
 * list for the others, builds a fresh child adapter for whichever is visible, and attaches a click
 * listener. upList lives on the adapter because UpManClickListener reads it by grid position.
 * FindFragment.currentPage decides whether data is rebuilt or appended.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.HotPkInfo;
import com.tencent.kameng.bean.UserUpInfo;
import com.tencent.kameng.fragment.mainfragment.FindFragment;

import java.util.ArrayList;
import java.util.List;

/*发现界面的List的adapter  第一条目是推荐画师类型。第二条目是热门挑战。*/

public class FindAdapter extends BaseLRecyclerAdapter<Object> {

    /**
     * Replaced on every bind of a topic row, so it only points at the most recently bound one.
     */
    private LRecyclerViewAdapter adapter;
    /**
     * UpManClickListener reads this with the clicked grid index, so its order must match the
     * grid's.
     */
    List<UserUpInfo.UserDataUpInfo> upList = new ArrayList<>();

    public FindAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_upman);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder holder, int position, Object item) {

        // Any failure in the row, such as a wrong item type or a short list, is caught and
        // printed, leaving the row partly bound.
        try {
            if (item != null) {
                LinearLayout layout = holder.getLinearLayout(R.id.item_find_ll);
                if (position == 0) {
                    // Only the first row gets the rounded-top background; the others are set to
                    // plain white so a recycled row doesn't keep it.
                    layout.setBackground(context.getDrawable(R.drawable.shape_corner_up));
                } else {
                    layout.setBackground(context.getDrawable(R.drawable.white_background));
                }
                TextView title = holder.getTextView(R.id.up_name);
                LinearLayout more = holder.getLinearLayout(R.id.up_more);
                RecyclerView recyclerView = holder.getRecyclerView(R.id.man_content_view);
                LRecyclerView lRecyclerView = holder.getLRecyclerView(R.id.chanllenge_content_view);
                // Layout managers are set again on every bind of the row.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                //第一条和第二条的默认不同
                //第一条：推荐画师
                //第二条：热门条目。
                if (position == 0) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(context.getResources().getString(R.string.man_up));//推荐画师
                    more.setVisibility(View.VISIBLE);//more
                    recyclerView.setVisibility(View.VISIBLE);
                    lRecyclerView.setVisibility(View.GONE);
                } else if (position == 1) {//热门条目。
                    title.setVisibility(View.VISIBLE);
                    title.setText(context.getResources().getString(R.string.hot_challenge));//热门挑战
                    more.setVisibility(View.GONE);//more不可见
                    lRecyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.GONE);
                    more.setVisibility(View.GONE);//more不可见
                    lRecyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                if (position == 0) {
                    final List<UserUpInfo.UserDataUpInfo> data = (List<UserUpInfo.UserDataUpInfo>) item;
                    // upList is rebuilt only on page 1; on later pages the grid reuses the list
                    // from the last rebuild.
                    if (FindFragment.currentPage == 1) {
                        upList.clear();
                        // Reorders the first three entries as second, first, third, so data must
                        // hold at least three items. With fewer, the exception is caught above and
                        // the grid gets no new adapter.
                        upList.add(data.get(1));
                        upList.add(data.get(0));
                        upList.add(data.get(2));
                    }
                    UpRankAdapter adapter = new UpRankAdapter(recyclerView);
                    recyclerView.setAdapter(adapter);
                    adapter.setData(upList);
                    adapter.setOnItemClickListener(new UpManClickListener(this));
                } else {
                    final HotPkInfo.HotPkDataInfo hotPkInfo = (HotPkInfo.HotPkDataInfo) item;
                    TopicAdapter topicAdapter = new TopicAdapter(lRecyclerView, hotPkInfo);
                    adapter = new LRecyclerViewAdapter(topicAdapter);
                    lRecyclerView.setAdapter(adapter);
                    lRecyclerView.setPullRefreshEnabled(false);
                    lRecyclerView.setLoadMoreEnabled(false);
                    // Page 1 fills the topic rows with setData; later pages use addAll.
                    if (FindFragment.currentPage == 1) {
                        topicAdapter.setData(hotPkInfo.topic_data);
                    } else {
                        topicAdapter.addAll(hotPkInfo.topic_data);
                    }
                    // The listener gets the same hotPkInfo whose topic_data fills this list, so
                    // its click index refers to the same entries.
                    topicAdapter.setOnItemClickListener(new ChallengeClickListener(this, hotPkInfo));
                }
                // Registered on every row, though the link is visible only on row 0.
                holder.addOnClickListener(R.id.up_more);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
