/*
 * Holder that listens for clicks and long clicks on its whole item view and forwards them, with
 * the adapter position, to the row listeners given at construction. Child views are handled by the
 * ItemViewHolder helper it creates and links back to itself.
 */
package com.tencent.kameng.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

	protected ItemViewHolder helper;
	protected OnRVItemClickListener clickListener;
	protected OnRVItemLongClickListener longClickListener;

	protected RecyclerView recyclerView;
	protected Context context;

	public BaseViewHolder(RecyclerView recyclerView, View itemView,
						  OnRVItemClickListener clickListener, OnRVItemLongClickListener longClickListener) {
		super(itemView);
		this.recyclerView = recyclerView;
		this.context = this.recyclerView.getContext();
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		helper = new ItemViewHolder(this.recyclerView, this.itemView);
		helper.setAdapter(this);
	}

	public ItemViewHolder getHelper() {
		return helper;
	}

	@Override
	public void onClick(View v) {
		// The holder registers only on itemView, so this id check matches it; getAdapterPosition
		// can be RecyclerView.NO_POSITION while an item is being removed.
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
		// Returns false when no listener is set, so the long press is not consumed.
		return false;
	}

}
