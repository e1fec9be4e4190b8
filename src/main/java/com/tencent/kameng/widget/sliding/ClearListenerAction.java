/*
 * Detaches the panel slide listener from the sliding layout when run; it is the dispose hook of
 * the panel state stream, so layout callbacks stop once a subscription is disposed.
 */
package com.tencent.kameng.widget.sliding;

class ClearListenerAction implements io.reactivex.functions.Action {

    final SlidingLayout layout;
    final SlidePanelState state;

    ClearListenerAction(SlidePanelState state, SlidingLayout layout) {
        this.state = state;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setPanelSlideListener(null);
    }
}
