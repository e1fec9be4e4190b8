package com.tencent.kameng.widget.sliding;

class FinishActivityConsumer implements b.a.d.e<SlidePanelState.SlideState> {

    final SlidingBaseActivity activity;

    FinishActivityConsumer(SlidingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SlidePanelState.SlideState s) {
        activity.playExitAnimation();
        activity.finish();
    }
}
