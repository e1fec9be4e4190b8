/*
 * Side effect for a loadMore page: it parses the emitted page and appends the items to the end of
 * the adapter's list, whatever the update mode.
 */
package com.tencent.kameng.widget.recyclerview;

import io.reactivex.functions.Consumer;

/**
 * 加载更多操作consumer，将新的分页数据追加到尾部
 */
class AppendConsumer implements Consumer {

    final BaseListAdapter adapter;

    AppendConsumer(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object t) {
        //parseItems 返回了分页数据中的数据部分
        adapter.items.addAll(adapter.parseItems(t));
    }
}
