/*
 * Scaling modes for BaseVideoView.onMeasure: FIT uses the smaller scale, FILL the larger.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.render;

/**
 * 画面比例：FIT_PARENT 整体放进视图，FILL_PARENT 铺满视图（裁掉多出的部分）
 */
public enum AspectRatio {
    AspectRatio_FIT_PARENT,
    AspectRatio_FILL_PARENT
}
