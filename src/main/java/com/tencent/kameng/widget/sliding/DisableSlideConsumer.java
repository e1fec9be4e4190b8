/*
 * Applies each slide-permission value to the activity's sliding layout, passing its negation, so
 * true enables dragging and false disables it.
 */
package com.tencent.kameng.widget.sliding;

class DisableSlideConsumer implements io.reactivex.functions.Consumer<Boolean> {

    final SlidingBaseActivity activity;

    DisableSlideConsumer(SlidingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean b) {
        activity.slidingLayout.disableSlide(!b);
    }
}
