/*
 * Handles "not interested" in the home item menu. It drops the item from the shared list,
 * refreshes the adapter, shows a short toast and closes the menu.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.widget.tips.TipsToast;

import java.util.List;

final class RemoveClickListener implements View.OnClickListener {
    final List list;
    final int position;
    final BaseLRecyclerAdapter adapter;
    final Context context;
    final Dialog dialog;

    RemoveClickListener(List list, int position, BaseLRecyclerAdapter baseLRecyclerAdapter, Context context, Dialog dialog) {
        this.list = list;
        this.position = position;
        this.adapter = baseLRecyclerAdapter;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The position indexes the list the adapter displays, so notifyDataSetChanged must follow
        // the removal to keep the rows in step. For example, removing index 3 shifts every later
        // item up by one.
        this.list.remove(this.position);
        this.adapter.notifyDataSetChanged();
        TipsToast.showShort(this.context.getResources().getString(R.string.reduce));
        this.dialog.dismiss();
    }
}
