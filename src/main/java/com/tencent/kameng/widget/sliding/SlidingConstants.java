/*
 * Device-derived sliding thresholds, computed once when the interface is first initialised.
 */
package com.tencent.kameng.widget.sliding;

import com.tencent.base.device.DeviceInfo;

public interface SlidingConstants {

    int MIN_VELOCITY = DeviceInfo.getDefaultInt() * 400;

    /**
     * Float division, e.g. a short side of 1080 gives about 0.083.
     */
    float DRAG_OFFSET_PERCENT = 90.0f / DeviceInfo.getShortSide();

    int SHADOW_SIZE = DeviceInfo.getShortSide();
}
