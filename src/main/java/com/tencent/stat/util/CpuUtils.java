/*
 * Works out the CPU core count, the highest and lowest core frequency, and a processor description
 * by reading Linux sysfs and procfs files. getCpuCoreCount computes the count once and keeps it in
 * a static field; it tries the "possible" range file, then the "present" one, then counts
 * directory entries accepted by CpuDirFilter. readCpuFreq relies on that count to choose which
 * cpuN directories to read. getCpuInfo works on its own and reads only the first line of
 * /proc/cpuinfo.
 */
package com.tencent.stat.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CpuUtils {
	/**
	 * -1 means not yet computed; any other stored value, including 0 from an empty directory
	 * listing, is returned unchanged on later calls.
	 */
	private static int cachedCoreCount = -1;

	public static int getCpuCoreCount() {
		if (cachedCoreCount != -1) {
			return cachedCoreCount;
		} else {
			// On SDK level 10 or lower the count is fixed at one and no file is read.
			if (Build.VERSION.SDK_INT <= 10) {
				cachedCoreCount = 1;
				return 1;
			} else {
				try {
					int core = readCpuCoresFromFile("/sys/devices/system/cpu/possible");
					if (core == -1) {
						core = readCpuCoresFromFile("/sys/devices/system/cpu/present");
					}

					if (core == -1) {
						core = countCpuDirs();
					}

					if (core != -1) {
						cachedCoreCount = core;
					}

					return cachedCoreCount;
				} catch (Exception ex) {
					Logger.warn("getCpuNumCores", ex);
					cachedCoreCount = 1;
					return 1;
				}
			}
		}
	}

	private static int countCpuDirs() {
		File dir = new File("/sys/devices/system/cpu/");
		File[] files = dir.listFiles(new CpuDirFilter());
		// A null listing counts as zero cores, and that zero is cached.
		return files != null ? files.length : 0;
	}

	private static int readCpuCoresFromFile(String path) {
		int num = -1;
		BufferedReader br = null;

		try {
			File file = new File(path);
			if (file != null && file.exists() && file.canRead()) {
				br = new BufferedReader(new FileReader(path));
				String line = br.readLine();
				num = parseCpuIndex(line);
			}
		} catch (IOException ex) {
			// an unreadable file leaves the result at -1
		} finally {
			IoUtil.closeQuietly(br);
		}

		return num;
	}

	/**
	 * Accepts only a whole line of the form "0-N" and returns N plus one, so "0-7" gives 8; a
	 * single "0", "0-3,5" or null gives -1.
	 */
	static int parseCpuIndex(String cpuLine) {
		int num = -1;
		if (cpuLine != null && cpuLine.matches("0-[\\d]+$")) {
			num = Integer.valueOf(cpuLine.substring(2)).intValue();
			++num;
		}

		return num;
	}

	public static long getMaxCpuFreq() {
		return readCpuFreq(1);
	}

	public static long getMinCpuFreq() {
		return readCpuFreq(2);
	}

	// type 1 reads the maximum frequency of all cores, type 2 the minimum
	private static long readCpuFreq(int type) {
		int freq = 0;
		Object br = null;
		int coreCount = getCpuCoreCount();

		// With a core count of zero the loop is skipped and the result is 0.
		for (int i = 0; i < coreCount; ++i) {
			try {
				File file = null;
				if (type == 1) {
					file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
				} else {
					file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq");
				}

				if (file != null && file.exists() && file.canRead()) {
					FileReader fileReader = new FileReader(file);
					br = new BufferedReader(fileReader);
					String line = ((BufferedReader) br).readLine();
					if (!TextUtils.isEmpty(line) && line.trim().length() > 0) {
						int freqTemp = Integer.valueOf(line.trim());
						if (type == 1 && freqTemp > freq) {
							freq = freqTemp;
						}

						// Zero doubles as "nothing read yet", so the first readable value always
						// replaces it and smaller ones replace it afterward.
						if (type == 2 && (freq == 0 || freqTemp < freq)) {
							freq = freqTemp;
						}
					}
				}
			} catch (Exception ex) {
				// A failure on one core is logged and the loop goes on to the next core.
				Logger.error("getCpuFreq", ex);
			} finally {
				IoUtil.closeQuietly(((Closeable)br));
			}
		}

		// sysfs reports kHz, so multiplying gives Hz, e.g. "1800000" becomes 1800000000.
		return freq * 1000L;
	}

	public static String getCpuInfo() {
		String cpuInfo = "";
		String[] arrayOfString = new String[]{"", ""};

		try {
			FileReader fileReader = new FileReader("/proc/cpuinfo");
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			String firstLine = reader.readLine();
			if (firstLine != null) {
				String[] tmpArray = firstLine.split("\\s+");

				// Skips the label and separator tokens, so "Processor : ARMv7 rev 2" yields "ARMv7
				// rev 2 " with a trailing space.
				for (int i = 2; i < tmpArray.length; ++i) {
					arrayOfString[0] = arrayOfString[0] + tmpArray[i] + " ";
				}
			}

			reader.close();
		} catch (IOException io) {
			// an unreadable cpuinfo yields an empty result
		}

		cpuInfo = arrayOfString[0];
		return cpuInfo;
	}
}
