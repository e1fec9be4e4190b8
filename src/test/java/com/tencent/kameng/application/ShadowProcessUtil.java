/*
 * Answers ProcessUtil.isCurrentProcess by comparing the given name with the process name
 * Robolectric reports; processName must not be null.
 */
package com.tencent.kameng.application;

import com.tencent.kameng.helper.ProcessUtil;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 宿主的部分: Robolectric 里没有 /proc/&lt;pid&gt;/cmdline 的应用进程, 进程名由宿主回答 (主进程名 = 包名)。
 */
@Implements(ProcessUtil.class)
public class ShadowProcessUtil {

    @Implementation
    public static boolean isCurrentProcess(String processName) {
        return processName.equals(Application.getProcessName());
    }
}
