/*
 * Passes clicks from a MediaSingleSelectedView to its view listener if one is set when the click
 * happens; otherwise the click is ignored.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;

class SingleSelectedClickListener implements View.OnClickListener {
    final MediaSingleSelectedView owner;

    SingleSelectedClickListener(MediaSingleSelectedView selectedView) {
        owner = selectedView;
    }

    @Override
    public void onClick(View view) {
        if (owner.mOnMediaRangeSelectedViewListener != null)
            owner.mOnMediaRangeSelectedViewListener.onViewClicked(view);
    }
}
