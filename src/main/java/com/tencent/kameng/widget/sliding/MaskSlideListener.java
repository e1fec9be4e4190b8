/*
 * Internal pane listener that SlidingLayout installs on itself. On each slide it records the
 * offset on the layout and passes it to the mask view, if one is set. It relays slide, open and
 * close events to the listener the caller registered, if any. Closing resets the stored offset to
 * 0.
 */
package com.tencent.kameng.widget.sliding;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

//滑动时更新遮罩，并转给外部监听者
class MaskSlideListener implements SlidingPaneLayout.PanelSlideListener {

    final SlidingLayout layout;

    MaskSlideListener(SlidingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // SlidingLayout reads this offset on release to decide whether to close the pane.
        layout.slideOffset = slideOffset;
        if (layout.getMaskView() != null) {
            layout.getMaskView().setDragOffset(slideOffset);
        }
        if (layout.getPanelSlideListener() != null) {
            layout.getPanelSlideListener().onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        if (layout.getPanelSlideListener() != null) {
            layout.getPanelSlideListener().onPanelOpened(panel);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        layout.slideOffset = 0;
        if (layout.getPanelSlideListener() != null) {
            layout.getPanelSlideListener().onPanelClosed(panel);
        }
    }
}
