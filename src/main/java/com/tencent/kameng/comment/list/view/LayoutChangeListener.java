/*
 * Resizes the comment list when the dialog's decor view changes height, as it does when the
 * keyboard opens under adjust-resize.
 */
package com.tencent.kameng.comment.list.view;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    private int[] location;
    private int offsetY;
    final CommentPublishDialog dialog;

    LayoutChangeListener(CommentPublishDialog dialog) {
        this.dialog = dialog;
        this.location = new int[2];
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;
        v.getLocationOnScreen(location);

        // When the view shrinks, the list loses the same amount of height: maxHeight 900, old 1500
        // and new 1000 give 400. The view keeps its old height.
        if (height < oldHeight) { //show soft input
            dialog.commentList.getLayoutParams().height = height + CommentPublishDialog.maxHeight - oldHeight;
            v.getLayoutParams().height = oldHeight;
            dialog.commentList.requestLayout();
        }

        // offsetY stays 0, so whenever the view's screen top is lower than a third of maxHeight,
        // the list goes back to maxHeight.
        if (location[1] - offsetY > CommentPublishDialog.maxHeight / 3) {
                dialog.commentList.getLayoutParams().height = CommentPublishDialog.maxHeight;
            dialog.commentList.requestLayout();
        }
    }
}
