/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): item click on
 * LRecyclerViewAdapter; the position is the inner adapter's one.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
