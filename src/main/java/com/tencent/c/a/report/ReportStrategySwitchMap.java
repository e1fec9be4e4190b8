/*
 * Maps each ReportStrategy ordinal to a case number: BATCH 1, ONLY_WIFI 2, APP_LAUNCH 3. A
 * constant missing at run time is skipped, so its slot, and the slot of any other strategy, stays
 * 0.
 */
package com.tencent.c.a.report;

import com.tencent.odk.ReportStrategy;

class ReportStrategySwitchMap {

    static final int[] $SwitchMap$com$tencent$odk$ReportStrategy = new int[ReportStrategy.values().length];

    static {
        try {
            $SwitchMap$com$tencent$odk$ReportStrategy[ReportStrategy.BATCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$odk$ReportStrategy[ReportStrategy.ONLY_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$odk$ReportStrategy[ReportStrategy.APP_LAUNCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
