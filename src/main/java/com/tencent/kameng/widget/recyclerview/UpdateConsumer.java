/*
 * Side effect for a refresh page that applies the adapter's update mode. For example, items [c, d]
 * and a refreshed page [a, b] become [a, b] under RESET and [a, b, c, d] otherwise.
 */
package com.tencent.kameng.widget.recyclerview;

import io.reactivex.functions.Consumer;

class UpdateConsumer implements Consumer {

    final BaseListAdapter adapter;

    UpdateConsumer(BaseListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void accept(Object t) {
        if (adapter.updateMode == BaseListAdapter.UpdateMode.RESET) {
            adapter.items.clear();
            adapter.items.addAll(adapter.parseItems(t));
        } else {
            //在顶部插入
            adapter.items.addAll(0, adapter.parseItems(t));
        }
    }
}
