package com.tencent.kameng.widget.sliding;

import android.view.View;

class PanelListenerAdapter implements SlidingLayout.PanelSlideListener {

    final SlidePanelState owner;

    PanelListenerAdapter(SlidePanelState owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        owner.stateSubject.a_(SlidePanelState.SlideState.SLIDE);
    }

    @Override
    public void onPanelOpened(View panel) {
        owner.stateSubject.a_(SlidePanelState.SlideState.OPEN);
    }

    @Override
    public void onPanelClosed(View panel) {
        owner.stateSubject.a_(SlidePanelState.SlideState.CLOSED);
    }

}
