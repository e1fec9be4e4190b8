package com.tencent.kameng.widget.sliding;

class IsOpenPredicate implements b.a.d.h<SlidePanelState.SlideState> {

    final SlideViewModel model;

    IsOpenPredicate(SlideViewModel model) {
        this.model = model;
    }

    @Override
    public boolean a(SlidePanelState.SlideState t) {
        return t == SlidePanelState.SlideState.OPEN;
    }
}
