/*
 * Holder for LRecyclerView rows that registers itself for clicks and long clicks on the item view
 * and forwards them, with the adapter position, to the row listeners captured at construction.
 * Child-view handling belongs to the LRecyclerViewHolder helper, which is created with this holder
 * and points back to it.
 */
package com.tencent.kameng.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

	protected LRecyclerViewHolder helper;
	protected OnRVItemClickListener clickListener;
	protected OnRVItemLongClickListener longClickListener;

	protected LRecyclerView recyclerView;
	protected Context context;

	public LBaseViewHolder(LRecyclerView recyclerView, View itemView,
						   OnRVItemClickListener clickListener, OnRVItemLongClickListener longClickListener) {
		super(itemView);
		this.recyclerView = recyclerView;
		this.context = this.recyclerView.getContext();
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		helper = new LRecyclerViewHolder(this.recyclerView, this.itemView);
		helper.setAdapter(this);
	}

	public LRecyclerViewHolder getHelper() {
		return helper;
	}

	@Override
	public void onClick(View v) {
		// Only the item view is registered, so this matches it; the position passed on can be
		// RecyclerView.NO_POSITION during removal.
		if (v.getId() == itemView.getId()) {
			if (clickListener != null) {
				clickListener.onRVItemClick(recyclerView, v,getAdapterPosition());
			}
		}

	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == itemView.getId()) {
			if (longClickListener != null) {
				return longClickListener.onRVItemLongClick(recyclerView, v,
						getAdapterPosition());
			}
		}
		// False when no listener is set, leaving the long press unconsumed.
		return false;
	}

}
