/*
 * Lists challenge topics found by a search, one row per SearchChallengeInf.DataBean, showing only
 * the topic name. setData replaces all rows with a copy of the given list, addData appends after
 * the current rows, and both redraw the whole list.
 */
package com.tencent.kameng.publish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.bean.SearchChallengeInf;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的挑战列表
 */
public class SearchChallengeAdapter extends RecyclerView.Adapter<SearchChallengeAdapter.ChallengeViewHolder> {
    private List<SearchChallengeInf.DataBean> data = new ArrayList<>();

    /**
     * Returns the adapter's own list, so callers can read the row at a clicked position; editing
     * it directly bypasses the notify calls.
     */
    public List<SearchChallengeInf.DataBean> getData() {
        return data;
    }

    public void setData(List<SearchChallengeInf.DataBean> list) {
        // A fresh list is built and filled, so the caller's list is copied and a null list gives
        // zero rows.
        data = new ArrayList<>();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<SearchChallengeInf.DataBean> list) {
        if (list != null) {
            // A null list adds nothing but still triggers a full redraw.
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChallengeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.publish_item_search_challenge, parent, false));
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        holder.mNameTxt.setText(data.get(position).getTopic_name());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ChallengeViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTxt;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
            mNameTxt = itemView.findViewById(R.id.item_search_challenge_name);
        }
    }
}
