/*
 * Forwards a click to the owning MediaRangeSelectedView's listener, passing the clicked view. It
 * does nothing while that listener is null.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;

/**
 * 片段item点击事件响应
 *
 */
class RangeSelectedClickListener implements View.OnClickListener {
    final MediaRangeSelectedView view;

    RangeSelectedClickListener(MediaRangeSelectedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.mOnMediaRangeSelectedViewListener != null) {
            this.view.mOnMediaRangeSelectedViewListener.onViewClicked(view);
        }
    }
}
