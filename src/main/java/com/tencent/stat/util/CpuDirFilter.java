/*
 * Passes only files whose entire name is "cpu" followed by digits, such as "cpu12", and rejects
 * "cpuidle" and "cpufreq".
 */
package com.tencent.stat.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 只留下 /sys/devices/system/cpu/ 下的 cpu0、cpu1... 目录
 */
class CpuDirFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
