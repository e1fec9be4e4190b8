/*
 * Holds the reactive state behind a sliding page. bindPanelState stores the panel state,
 * observeOpen filters its stream to OPEN, and onActivityAttached builds the slide-permission
 * stream from a startup delay and the disable subject. bindPanelState must run before observeOpen,
 * and the activity must be attached before getCanSlide returns a stream.
 */
package com.tencent.kameng.widget.sliding;

import io.reactivex.Observable;

import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

public class SlideViewModel extends ActivityViewModel {

    /**
     * Has no initial value; combineLatest produces nothing until both this subject and the delay
     * stream have emitted at least once.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> canSlideSubject = io.reactivex.subjects.BehaviorSubject.create();
    private Observable<SlidePanelState.SlideState> states;
    private SlidePanelState panelState;
    private Observable<Boolean> canSlide;

    public Observable<SlidePanelState.SlideState> observeOpen() {
        // Throws NullPointerException if bindPanelState has not been called yet.
        return panelState.getStateObservable().filter(new IsOpenPredicate(this));
    }

    public void bindPanelState(SlidePanelState panelState) {
        this.panelState = panelState;
        this.states = panelState.getStateObservable();
    }

    @Override
    protected void onActivityAttached(BaseActivity activity) {
        // Sliding becomes allowed after a short delay, combined with the disable signal
        canSlide = Observable.combineLatest(
            Observable.just(true).delay(300, TimeUnit.MILLISECONDS).startWith(false),
            canSlideSubject, new BothTrueCombiner(this)
        );
    }

    public void disableSlide() {
        // Once combined, every later permission value is false until this subject receives another
        // value.
        canSlideSubject.onNext(false);
    }

    public final Observable<Boolean> getCanSlide() {
        // Null until onActivityAttached has run.
        return canSlide;
    }
}
