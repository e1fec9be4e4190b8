/*
 * Tells whether the running process has a given name by reading the kernel's command-line file for
 * its own pid and comparing its first line with the name.
 */
package com.tencent.kameng.helper;

import com.tencent.logging.api.Logger;
import com.tencent.stat.util.IoUtil;
import com.tencent.base.component.ServiceRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ProcessUtil {
    public static boolean isCurrentProcess(String processName) {
        boolean isCurr = false;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            fileReader = new FileReader(cmdlineFile);
            bufferedReader = new BufferedReader(new FileReader(cmdlineFile));
            // Entries in cmdline end in NUL characters, which trim strips because they fall below
            // space; an empty file makes readLine return null, so trim throws, the error is logged
            // and false is returned.
            String line = bufferedReader.readLine().trim();
            isCurr = processName.equals(line);
        } catch (Exception e) {
            ServiceRegistry.getInstance().findComponent(Logger.class).log(6, "ProcessUtil", "%s", e.getMessage());
        } finally {
            IoUtil.closeQuietly(bufferedReader);
            IoUtil.closeQuietly(fileReader);
        }
        return isCurr;
    }
}
