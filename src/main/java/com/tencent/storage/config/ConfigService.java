/*
 * Component contract for the base, cache and file directories, plus Rx helpers around a cache
 * entry stored by name: one transformer saves each passing item, one removes the entry, and
 * readFileCache loads it back.
 */
package com.tencent.storage.config;

import com.tencent.base.component.Component;

import java.io.File;
import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 存储目录，以及按名字保存在缓存目录里的数据
 */
public interface ConfigService extends Component {

    File getBaseDir();

    File getCacheDir();

    File getFileDir();

    /** 把经过的每一项写入名为 cacheName 的缓存 */
    <T extends Serializable> ObservableTransformer<T, T> serializableCache(String cacheName);

    /** 经过一项时删除名为 cacheName 的缓存 */
    <T> ObservableTransformer<T, T> fileCacheTransformer(String cacheName);

    /** 读出名为 cacheName 的缓存；没有时以错误结束 */
    <T> Observable<T> readFileCache(String cacheName);
}
