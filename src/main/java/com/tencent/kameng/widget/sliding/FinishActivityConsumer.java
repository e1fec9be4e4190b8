/*
 * Closes the activity when a panel state arrives, setting its exit transition first; the state
 * value is not inspected, because the subscription it is used with is already filtered to OPEN.
 */
package com.tencent.kameng.widget.sliding;

class FinishActivityConsumer implements io.reactivex.functions.Consumer<SlidePanelState.SlideState> {

    final SlidingBaseActivity activity;

    FinishActivityConsumer(SlidingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(SlidePanelState.SlideState s) {
        activity.playExitAnimation();
        activity.finish();
    }
}
