/*
 * Turns a sliding layout's listener callbacks into an observable of panel states. Construction
 * installs a listener that feeds a behavior subject, and the exposed stream removes that listener
 * when a subscription is disposed. New subscribers receive the latest state first.
 */
package com.tencent.kameng.widget.sliding;

import io.reactivex.Observable;

public class SlidePanelState {

    io.reactivex.subjects.BehaviorSubject<SlideState> stateSubject;
    private Observable<SlideState> stateObservable;

    public SlidePanelState(SlidingLayout slidingLayout) {
        stateSubject  = io.reactivex.subjects.BehaviorSubject.create();

        slidingLayout.setPanelSlideListener(new PanelListenerAdapter(this));

        // Built once and shared, so disposing any one subscription clears the layout's listener
        // for every subscriber.
        stateObservable = stateSubject
            .doOnDispose(new ClearListenerAction(this, slidingLayout));
    }

    public static SlidePanelState create(SlidingLayout slidingLayout) {
        return new SlidePanelState(slidingLayout);
    }

    public Observable<SlideState> getStateObservable() {
        return stateObservable;
    }

    enum SlideState {
        SLIDE,
        OPEN,
        CLOSED,
    }
}
