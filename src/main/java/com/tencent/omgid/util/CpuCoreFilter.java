/*
 * Accepts a file only when its whole name is "cpu" followed by one or more digits, so "cpu3"
 * passes while "cpufreq" and a bare "cpu" fail.
 */
package com.tencent.omgid.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * /sys/devices/system/cpu/ 下的 cpu0、cpu1... 目录，一个目录一个核
 */
class CpuCoreFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
