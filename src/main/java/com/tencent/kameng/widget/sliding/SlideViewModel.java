package com.tencent.kameng.widget.sliding;

import b.a.k_2;

import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

public class SlideViewModel extends ActivityViewModel {

    private b.a.k.a_2<Boolean> canSlideSubject = b.a.k.a_2.m();
    private k_2<SlidePanelState.SlideState> states;
    private SlidePanelState panelState;
    private k_2<Boolean> canSlide;

    public k_2<SlidePanelState.SlideState> observeOpen() {
        return panelState.getStateObservable().a(new IsOpenPredicate(this));
    }

    public void bindPanelState(SlidePanelState panelState) {
        this.panelState = panelState;
        this.states = panelState.getStateObservable();
    }

    @Override
    protected void onActivityAttached(BaseActivity activity) {
        // Sliding becomes allowed after a short delay, combined with the disable signal
        canSlide = k_2.a(
            k_2.b(true).b(300, TimeUnit.MILLISECONDS).e(false),
            canSlideSubject, new BothTrueCombiner(this)
        );
    }

    public void disableSlide() {
        canSlideSubject.a_(false);
    }

    public final k_2<Boolean> getCanSlide() {
        return canSlide;
    }
}
