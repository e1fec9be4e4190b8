package com.tencent.kameng.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * position comes from getAdapterPosition and can be NO_POSITION (-1).
 */
public interface OnRVItemClickListener {
    /**
     * Callback method to be invoked when an item in this view has been click.
     *
     * @param v The clicked view.
     * @param position The position of the view in the list.
     */
	void onRVItemClick(ViewGroup parent, View v, int position);
}
