/*
 * Passes only OPEN panel states, turning the full state stream into a signal that the pane has
 * been slid fully open.
 */
package com.tencent.kameng.widget.sliding;

class IsOpenPredicate implements io.reactivex.functions.Predicate<SlidePanelState.SlideState> {

    final SlideViewModel model;

    IsOpenPredicate(SlideViewModel model) {
        this.model = model;
    }

    @Override
    public boolean test(SlidePanelState.SlideState t) {
        return t == SlidePanelState.SlideState.OPEN;
    }
}
