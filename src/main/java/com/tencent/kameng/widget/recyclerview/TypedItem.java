package com.tencent.kameng.widget.recyclerview;

/**
 * An item that reports its view type; ItemAdapter uses getType as the RecyclerView view type and
 * as the key passed to the holder factory.
 */
public interface TypedItem {
    int getType();
}
