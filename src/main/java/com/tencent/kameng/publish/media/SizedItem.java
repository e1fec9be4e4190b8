/*
 * Base for query results, carrying the summed byte size of the delivered media; it defaults to 0.
 */
package com.tencent.kameng.publish.media;

import java.io.Serializable;

/**
 * 记录检索到的媒体文件总大小
 */
public class SizedItem implements Serializable {

    private long totalSize;

    public SizedItem() {
    }

    public SizedItem(long size) {
        this.totalSize = size;
    }

}
