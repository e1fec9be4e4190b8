package com.tencent.kameng.widget.sliding;

class DisableSlideConsumer implements b.a.d.e<Boolean> {

    final SlidingBaseActivity activity;

    DisableSlideConsumer(SlidingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Boolean b) {
        activity.slidingLayout.disableSlide(!b);
    }
}
