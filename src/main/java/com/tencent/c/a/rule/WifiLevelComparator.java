/*
 * Compares two ScanResult objects cast from Object, so any other element type throws
 * ClassCastException.
 */
package com.tencent.c.a.rule;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * 按信号强度的绝对值排序扫描结果
 */
public class WifiLevelComparator implements Comparator {

    public WifiLevelComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanResult so1 = (ScanResult) o1;
        ScanResult so2 = (ScanResult) o2;
        return compareLevel(so1, so2);
    }

    public int compareLevel(ScanResult level1, ScanResult level2) {
        int ls1 = Math.abs(level1.level);
        int ls2 = Math.abs(level2.level);
        // For levels -40 and -70 the magnitudes are 40 and 70, so the result is -1 and -40 sorts
        // first; equal magnitudes give 0.
        return ls1 <= ls2 ? ls1 != ls2 ? -1 : 0 : 1;
    }
}
