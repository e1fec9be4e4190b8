/*
 * Adds spacing around the items of a RecyclerView that uses a GridLayoutManager or
 * StaggeredGridLayoutManager, and paints that spacing in one color. getItemOffsets asks
 * getSpanCount for the column count and isFirstRow for the row. It then splits the horizontal gap
 * so that every column gets the same total inset. onDrawOver runs drawDividers over the attached
 * children and fills bars below and to the right of each one.
 */
package com.tencent.kameng.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格间距设置
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, used both as the item inset and as the thickness of each painted bar.
     */
    private int spacing;
    /**
     * Fill paint in the constructor's color, used for every bar.
     */
    private Paint dividerPaint;

    public GridSpacingDecoration(int spacing, int color) {
        this.spacing = spacing;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(color);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 获取列表项位置
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // 获取列数
        int spanCount = getSpanCount(parent);
        // 获取item总数
        int childCount = parent.getAdapter().getItemCount();
        // 是否最后一行
        boolean isLastRow = isLastRow(parent, itemPosition, spanCount, childCount);
        // 是否第一行
        boolean isFirstRow = isFirstRow(parent, itemPosition, spanCount, childCount);

        // 计算列间距的新值
        int columnSpacing = (spanCount - 1) * spacing / spanCount;
        // 列序号
        int column = itemPosition % spanCount;
        // The column is position mod spanCount, so it matches the on-screen column only when each
        // item takes one span. Example with spacing 30 and 3 columns: columnSpacing is 20, columns
        // 0, 1 and 2 get left 0, 10 and 20 and right 20, 10 and 0, and each gap between neighbours
        // comes to 30.
        int left = (spacing - columnSpacing) * column;
        // 第一行时，设置上间距
        int top = isFirstRow ? (spanCount - 1) * spacing / spanCount : 0;
        // Right is what remains of columnSpacing after left, so left plus right is the same in
        // every column.
        int right = columnSpacing - left;
        // Every row gets the full spacing below it, which leaves room for the horizontal bar.
        int bottom = spacing;
        // 设置四边间距值
        outRect.set(left, top, right, bottom);
    }

    /**
     * Runs after the children are drawn, so the bars are painted over item content.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // 绘制网格间分隔线
        drawDividers(canvas, parent);
    }

    /**
     * 绘制网格间分隔线
     *
     * @param canvas 画布
     * @param parent 列表
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        // 遍历绘制
        int childCount = parent.getChildCount();
        // Only attached children are visited, so bars appear just for items currently laid out.
        for (int index = 0; index < childCount; index++) {
            final View v = parent.getChildAt(index);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            //储存分割线坐标
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            //画横线，横向分割线
            left = v.getLeft();
            right = v.getRight();
            // The horizontal bar starts below the bottom margin, is spacing tall and spans the
            // child's width.
            top = v.getBottom() + params.bottomMargin;
            bottom = top + spacing;
            if (dividerPaint != null) {
                //画分割线
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
            //画竖线，纵向分隔线
            top = v.getTop();
            // The vertical bar sits past the right margin, is spacing wide, and extends spacing
            // below the child.
            bottom = v.getBottom() + spacing;
            left = v.getRight() + params.rightMargin;
            right = left + spacing;
            if (dividerPaint != null) {
                //画分割线
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    /**
     * 是否最后一行
     *
     * @param parent    列表
     * @param position  当前grid序号
     * @param spanCount 列数
     * @param childSize grid数量
     */
    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childSize) {
        // Grid case: compares the 1-based row with the row count rounded up; with 7 items and 3
        // columns there are 3 rows, and position 6 is in row 3.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childSize = childSize % spanCount == 0 ? childSize / spanCount : (childSize / spanCount + 1);
            position = position / spanCount + 1;
            return childSize == position;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered case: positions from the start of a trailing partial row
                // count; 7 items and 3 spans gives 6 and up, and an even split gives none.
                childSize = childSize - childSize % spanCount;
                if (position >= childSize) {
                    return true;
                }
            } else {
                // Horizontal staggered case: positions 2, 5, 8 and so on with 3 spans.
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否第一行
     *
     * @param parent    列表
     * @param position  当前grid序号
     * @param spanCount 列数
     * @param childSize grid数量
     */
    private boolean isFirstRow(RecyclerView parent, int position, int spanCount, int childSize) {
        // Grid case: true exactly for positions 0 to spanCount - 1; the staggered branches apply
        // the same tests as isLastRow.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childSize = childSize % spanCount == 0 ? childSize / spanCount : (childSize / spanCount + 1);
            position = position / spanCount + 1;
            return position == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childSize = childSize - childSize % spanCount;
                if (position >= childSize) {
                    return true;
                }
            } else {
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取列表列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Returns -1 when the manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
