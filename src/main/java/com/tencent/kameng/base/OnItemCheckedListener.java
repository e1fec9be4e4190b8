package com.tencent.kameng.base;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Set on each row helper when its holder is created. parent is the list that holds the item.
 */
public interface OnItemCheckedListener {
	/**
	 * Callback method to be invoked when the checked state of a button
	 * within an item has changed.
	 *
	 * @param buttonView The button whihin the itemView.
	 * @param position position of the item
	 * @param isChecked true :check false:unchecked
	 */
	void onItemCheckedChanged(ViewGroup parent, CompoundButton buttonView, int position,
			boolean isChecked);
}
