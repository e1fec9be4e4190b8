package com.tencent.kameng.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * The value is returned from View.onLongClick, so returning true consumes the long press.
 */
public interface OnRVItemLongClickListener {
	
	/**
	 * Callback method to be invoked when an item in this view has been
	 * click and held.
	 *
	 * @param v The view whihin the itemView.
	 * @param position The position of the view in the list.
	 */
	boolean onRVItemLongClick(ViewGroup parent, View v, int position);
}
