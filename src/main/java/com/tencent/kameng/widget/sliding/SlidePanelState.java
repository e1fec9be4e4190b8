package com.tencent.kameng.widget.sliding;

import b.a.k_2;

public class SlidePanelState {

    b.a.k.a_2<SlideState> stateSubject;
    private k_2<SlideState> stateObservable;

    public SlidePanelState(SlidingLayout slidingLayout) {
        stateSubject  = b.a.k.a_2.m();

        slidingLayout.setPanelSlideListener(new PanelListenerAdapter(this));

        stateObservable = stateSubject
            .a(new ClearListenerAction(this, slidingLayout));
    }

    public static SlidePanelState create(SlidingLayout slidingLayout) {
        return new SlidePanelState(slidingLayout);
    }

    public k_2<SlideState> getStateObservable() {
        return stateObservable;
    }

    enum SlideState {
        SLIDE,
        OPEN,
        CLOSED,
    }
}
