/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): a horizontal divider
 * under each content row of an LRecyclerViewAdapter (none under the refresh header, the header
 * views and the load-more footer).
 */
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * The Builder reads the divider height and the shared left and right inset from dimen resources
 * and the color from a color resource, and build passes them to the private constructor.
 * getItemOffsets then reserves that height below each content row, and onDraw paints a rectangle
 * of that height in the reserved space, inset from the list's own padding.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final int leftPadding;
    private final int rightPadding;
    private final Paint paint;

    private DividerDecoration(int height, int leftPadding, int rightPadding, int color) {
        this.height = height;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        paint = new Paint();
        paint.setColor(color);
    }

    private static boolean isContent(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter wrap = (LRecyclerViewAdapter) adapter;
            return position != RecyclerView.NO_POSITION && !wrap.isRefreshHeader(position)
                    && !wrap.isHeader(position) && !wrap.isFooter(position);
        }
        return position != RecyclerView.NO_POSITION;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isContent(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isContent(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int leftPadding;
        private int rightPadding;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /** @param resource dimen 资源 */
        public Builder setHeight(int resource) {
            height = context.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** 左右留白，dimen 资源 */
        public Builder setPadding(int resource) {
            leftPadding = context.getResources().getDimensionPixelSize(resource);
            rightPadding = leftPadding;
            return this;
        }

        public Builder setColorResource(int resource) {
            color = context.getResources().getColor(resource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, leftPadding, rightPadding, color);
        }
    }
}
