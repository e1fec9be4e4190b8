/*
 * Works out the gaps around each cell of a grid RecyclerView. Rows are separated by `spacing`,
 * with no gap above the first row and a small gap below the last. Each row's horizontal space is
 * split so every column ends up with the same total inset. The column and row of an item come from
 * its layout position and `spanCount`.
 */
package com.tencent.kameng.publish.image;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount){
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item starts with a top gap, and the first-row check below clears it.
        outRect.top = spacing;
        int position = parent.getChildLayoutPosition(view);
        // This is the number of child views currently attached to the parent, and `isLastRow`
        // compares positions against it.
        int count = parent.getChildCount();
        //第一行不需要上间隔
        if(isFirstRow(position)){
            outRect.top = 0;
        }
        //最后一行底部留出间隔
        if(isLastRow(position, count)){
            // The bottom gap is a fixed 5 pixels, independent of `spacing`.
            outRect.bottom = 5;
        }
        //水平方向间隔相同
        if(spanCount != Integer.MAX_VALUE){
            // Example with spacing 10 and spanCount 3: totalSpace 20 and perSpace 6.67. The
            // columns get left/right insets of 0/6, 3/3 and 6/0, so each cell loses about the same
            // width.
            float totalSpace = (spanCount - 1) * spacing;
            float perSpace = totalSpace * 1f/spanCount;
            // The column is taken as position % spanCount, which assumes items fill rows left to
            // right with one span each.
            outRect.left = (int) (position % spanCount * (spacing - perSpace));
            outRect.right = (int) (perSpace - position % spanCount * (spacing - perSpace));
        }
    }

    boolean isFirstRow(int position){
        return position < spanCount;
    }

    boolean isLastRow(int position, int count){
        return count - position <= spanCount;
    }
}
