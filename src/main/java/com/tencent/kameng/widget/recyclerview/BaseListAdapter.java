/*
 * Wraps a paged source and keeps the parsed items it emits in a list that ItemAdapter reads as an
 * ItemProvider. loadMore and refresh return the source's streams with a doOnNext step that changes
 * the list before any later subscriber sees the page. Nothing is loaded until the returned stream
 * is subscribed. The list is changed with no change notification, so updating the view is left to
 * the subscriber.
 */
package com.tencent.kameng.widget.recyclerview;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base List Adapter
 */
public abstract class BaseListAdapter<D extends TypedItem, S> implements ItemProvider<D>, PagedSource<S> {

    //分页数据源
    private PagedSource<S> source;
    /**
     * Only refresh reads this; loadMore always appends.
     */
    final UpdateMode updateMode;
    //数据容器，根据updatemode需要，动态修改
    List<D> items;

    public BaseListAdapter(PagedSource<S> pageSource, UpdateMode updateMode) {
        this.source = pageSource;
        this.items = new ArrayList<>();
        this.updateMode = updateMode;
    }

    //加载更多数据
    @Override
    public Observable<S> loadMore() {
        return source.loadMore()
                .doOnNext(new AppendConsumer(this));
    }

    //刷新项目视图数据
    @Override
    public Observable<S> refresh() {
        return source.refresh()
                .doOnNext(new UpdateConsumer(this));
    }

    @Override
    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public final List<D> getItems() {
        return items;
    }

    @Override
    public boolean hasMore() {
        return source.hasMore();
    }

    @Override
    public boolean isRefreshing() {
        return source.isRefreshing();
    }

    //解析项目，可以扩展为自定义 解析策略
    protected abstract List<D> parseItems(S list);

    /**
     * RESET replaces the list on refresh; APPEND inserts the refreshed page in front of the
     * existing items.
     */
    public enum UpdateMode {
        RESET,
        APPEND
    }
}
