/*
 * Builds the holder for one view type; the composite factory treats a null result as meaning the
 * type is not handled.
 */
package com.tencent.kameng.widget.recyclerview;

import android.view.ViewGroup;

/**
 * ViewHolder工厂
 */
public interface ViewHolderFactory<VH extends BaseViewHolder> {
    VH createViewHolder(ViewGroup parent, int itemType);
}
