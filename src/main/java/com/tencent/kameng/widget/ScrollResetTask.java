/*
 * Runnable that scrolls the held HorizontalScrollSlideView back to horizontal offset 0.
 */
package com.tencent.kameng.widget;

class ScrollResetTask implements Runnable {

    ScrollResetTask(HorizontalScrollSlideView view) {
        slideView = view;
    }

    final HorizontalScrollSlideView slideView;

    @Override
    public void run() {
        slideView.setScrollX(0);
    }
}
