package com.tencent.kameng.widget.sliding;

class ClearListenerAction implements b.a.d.a_2 {

    final SlidingLayout layout;
    final SlidePanelState state;

    ClearListenerAction(SlidePanelState state, SlidingLayout layout) {
        this.state = state;
        this.layout = layout;
    }

    @Override
    public void a() {
        layout.setPanelSlideListener(null);
    }
}
