/*
 * Draws a solid colored bar of fixed height under every visible list item, inset from both sides.
 * getItemOffsets reserves dividerHeight pixels below each item, including the last one, and
 * onDrawOver paints the bar into that gap after the children are drawn, so it lies on top of them.
 */
package com.tencent.kameng.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割栏
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerHeight;
    private int inset;

    public DividerItemDecoration(int color, int dividerHeight, int inset) {
        //设置线颜色
        this.divider = new ColorDrawable(color);
        this.dividerHeight = dividerHeight;
        this.inset = inset;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        //直接绘制分隔符
        drawDividers(canvas, parent, state);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state){
        final int left = parent.getPaddingLeft();
        // The bar spans the parent's content area less the inset on each side; for example, width
        // 1080, padding 0 and inset 24 give a bar from 24 to 1056.
        final int right = parent.getWidth() - parent.getPaddingRight();
        //逐个遍历列表项
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);  //依次读取每个Item
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算就是分隔符应该出现的上下范围
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            //设置分隔符的边界
            divider.setBounds(left + inset, top, right - inset, bottom);
            divider.draw(canvas);
        }
    }

    //如果有分隔符，则会为item留出位置
    //有此方法,没有b方法,view也不会填充此区域
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }
}
