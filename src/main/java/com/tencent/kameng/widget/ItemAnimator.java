/*
 * Default RecyclerView item animator with change animations turned off, so updated items rebind
 * without a cross-fade.
 */
package com.tencent.kameng.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表动画：局部刷新（点赞状态等）时不做闪烁的 change 动画
 */
public class ItemAnimator extends DefaultItemAnimator {

    public ItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
