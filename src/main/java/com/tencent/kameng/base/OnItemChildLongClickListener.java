package com.tencent.kameng.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Set on each row helper at creation. Holders created earlier keep the listener they were given.
 */
public interface OnItemChildLongClickListener {
	
	/**
	 * Callback method to be invoked when an item in this view has been click
	 * and held
	 * 
	 * @param v The view whihin the itemView.
	 * @param position position of the clicked item
	 */
	boolean onItemChildLongClick(ViewGroup parent, View v, int position);
}
