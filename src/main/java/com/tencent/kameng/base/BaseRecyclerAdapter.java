/*
 * Generic adapter for a plain RecyclerView that keeps its items in its own ArrayList and inflates
 * one layout for every row. onCreateViewHolder builds a BaseViewHolder, wires the current
 * listeners into it and its ItemViewHolder helper, and calls onViewHolderCreated. onBindViewHolder
 * hands the helper, the position and the item to the subclass's bindItem.
 */
package com.tencent.kameng.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<M> extends RecyclerView.Adapter {

	protected OnRVItemClickListener clickListener;
	protected OnRVItemLongClickListener longClickListener;
	protected OnItemCheckedListener checkedListener;
	protected OnItemChildClickListener childClickListener;
	protected OnItemChildLongClickListener childLongClickListener;

	protected RecyclerView recyclerView;
	protected Context context;
	protected List<M> items;
	protected final int layoutId;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Holders must come from createItemViewHolder, because anything else fails this cast.
		bindViewHolder((BaseViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public BaseRecyclerAdapter(RecyclerView recyclerView, int layoutId) {
		this.recyclerView = recyclerView;
		this.context = this.recyclerView.getContext();
		this.layoutId = layoutId;
		items = new ArrayList<M>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	// Create new views (invoked by the layout manager)
	public BaseViewHolder createItemViewHolder(ViewGroup parent,
										   int viewType) {

		// create a new view
		BaseViewHolder viewHolder = new BaseViewHolder(this.recyclerView, LayoutInflater
				.from(context).inflate(layoutId, parent, false),clickListener,
				longClickListener);
		// Listeners are captured at creation, so setting one later does not affect holders that
		// already exist.
		viewHolder.getHelper().setClickListener(childClickListener);
		viewHolder.getHelper().setLongClickListener(childLongClickListener);
		viewHolder.getHelper().setCheckedChangeListener(checkedListener);
		onViewHolderCreated(viewHolder.getHelper());
		return viewHolder;
	}

	// Provide a replacement for the contents of the viewHolder (invoked by the layout manager)
	public void bindViewHolder(
			BaseViewHolder holder, int position) {
		// - get element from dataset at this position
		// - replace the contents of the view with that element
		bindItem(holder.getHelper(), position, getItem(position));
	}

	protected abstract void bindItem(ItemViewHolder helper,int position, M item);

	protected void onViewHolderCreated(ItemViewHolder helper){

	}

	public void setOnItemClickListener(OnRVItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Sets the listener for clicks on child views of an item.
	 *
	 * @param childClickListener the listener to be notified
	 */
	public void setOnItemChildClickListener(
			OnItemChildClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}

	public M getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the live list; changes made through it bypass notifications.
	 */
	public List<M> getItems() {
		return items;
	}

	public void addAll(List<M> list) {
		if (list != null) {
			// New items go after the existing ones; for example, 4 items plus 2 notifies the range
			// starting at 4 with a count of 2.
			int start = items.size();
			items.addAll(start, list);
			notifyItemRangeInserted(start, list.size());
		}
	}

	public void setData(List<M> beans) {
		if (beans != null) {
			// Copies the contents into the adapter's list; null clears it. Both paths notify a
			// full change.
			items.clear();
			items.addAll(beans);
		} else {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		items.remove(position);
		// Notifies the removal and then a full data-set change.
		notifyItemRemoved(position);
		notifyDataSetChanged();
	}
}
