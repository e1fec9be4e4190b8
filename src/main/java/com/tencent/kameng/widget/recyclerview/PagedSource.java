package com.tencent.kameng.widget.recyclerview;

import b.a.k_2;

/**
 * 分页数据拉取
 * @param <T> data domain T 数据域
 */
public interface PagedSource<T> {

    //拉取数据，添加到尾部，并作为一个分页
    k_2<T> loadMore();

    //拉取首页数据，可能替换掉首页+新数据
    k_2<T> refresh();

    boolean hasMore();

    boolean isRefreshing();

}
