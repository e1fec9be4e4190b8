/*
 * Runnable that, when run, sets the held RecommendHeader's state to 0.
 */
package com.tencent.kameng.widget;

class RecommendStateTask implements Runnable {

    RecommendStateTask(RecommendHeader header) {
        mHeader = header;
    }

    final RecommendHeader mHeader;

    @Override
    public void run() {
        mHeader.setState(0);
    }
}
