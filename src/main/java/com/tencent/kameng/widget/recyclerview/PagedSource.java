package com.tencent.kameng.widget.recyclerview;

import io.reactivex.Observable;

/**
 * 分页数据拉取
 * @param <T> data domain T 数据域
 */
public interface PagedSource<T> {

    //拉取数据，添加到尾部，并作为一个分页
    Observable<T> loadMore();

    //拉取首页数据，可能替换掉首页+新数据
    Observable<T> refresh();

    /**
     * BaseListAdapter passes this through unchanged.
     */
    boolean hasMore();

    boolean isRefreshing();

}
