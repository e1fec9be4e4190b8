/*
 * Binds search-result topic rows: the topic name with the query's segmented keywords highlighted,
 * the topic description, and the post count followed by a localized label.
 */
package com.tencent.kameng.adapter;

import android.text.SpannableString;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.bean.SearchTopicItemInfo;
import com.tencent.kameng.helper.StringUtil;

public class SearchTopicAdapter extends BaseLRecyclerAdapter<SearchTopicItemInfo> {
    public SearchTopicAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_searchtopic);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, SearchTopicItemInfo item) {
        if (item != null) {
            SpannableString spannableString = new SpannableString(item.topic_name);
            SpannableString spannableString1 = StringUtil.highlightKeywords(context, spannableString, item.seg_list);
            helper.setText(R.id.item_search_name, spannableString1);
            helper.setText(R.id.item_search_content, item.content);
            // The count and label are joined by one space, e.g. a post_count of 12 gives "12 "
            // plus the label.
            helper.setText(R.id.item_search_dec, item.post_count + " " + context.getResources().getString(R.string.search_work));

        }

    }
}
