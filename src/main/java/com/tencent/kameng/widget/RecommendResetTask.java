/*
 * Runnable that calls reset on the RecommendHeader it was built with.
 */
package com.tencent.kameng.widget;

class RecommendResetTask implements Runnable {
    RecommendResetTask(RecommendHeader header) {
        mHeader = header;
    }

    final RecommendHeader mHeader;

    @Override
    public void run() {
        mHeader.reset();
    }
}
