/*
 * Indexed, read-only access to typed list items; ItemAdapter reads its count and items from it.
 */
package com.tencent.kameng.widget.recyclerview;

/**
 * Item 数据缓冲
 */
public interface ItemProvider<D extends TypedItem> {
    D getItem(int position);
    int getCount();
}
