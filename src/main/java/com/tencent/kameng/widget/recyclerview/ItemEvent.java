/*
 * Event payload pushed by a holder: the holder, a position, and the item the holder held when the
 * event was created.
 */
package com.tencent.kameng.widget.recyclerview;

/**
 * Item 事件载体类
 */
public class ItemEvent<T extends TypedItem> {

    /**
     * 触发事件的Holder
     */
    public BaseViewHolder holder;
    public T item;
    public int position;

    public ItemEvent(BaseViewHolder<T> holder, int position) {
        this.holder = holder;
        // Captured now, so a later rebind of the holder does not change this event's item.
        this.item = holder.getData();
        this.position = position;
    }

}
