/*
 * Bridges sliding layout callbacks into the owner's panel state subject: slide movement becomes
 * SLIDE, and open and close events become OPEN and CLOSED. The slide offset is dropped, so
 * subscribers see only the phase.
 */
package com.tencent.kameng.widget.sliding;

import android.view.View;

class PanelListenerAdapter implements SlidingLayout.PanelSlideListener {

    final SlidePanelState owner;

    PanelListenerAdapter(SlidePanelState owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Emitted on every slide callback, so subscribers can receive many consecutive SLIDE
        // values during one drag.
        owner.stateSubject.onNext(SlidePanelState.SlideState.SLIDE);
    }

    @Override
    public void onPanelOpened(View panel) {
        owner.stateSubject.onNext(SlidePanelState.SlideState.OPEN);
    }

    @Override
    public void onPanelClosed(View panel) {
        owner.stateSubject.onNext(SlidePanelState.SlideState.CLOSED);
    }

}
