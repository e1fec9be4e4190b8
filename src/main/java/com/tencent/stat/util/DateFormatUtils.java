/*
 * Formats millisecond timestamps through per-thread SimpleDateFormat instances, keeping one
 * DateFormatThreadLocal per pattern string in a shared static map.
 */
package com.tencent.stat.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class DateFormatUtils {
	private static final Map formatCache = new HashMap();

	/**
	 * A miss is checked again under the lock, so two threads can't each put their own ThreadLocal
	 * in the map for the same pattern.
	 */
	private static SimpleDateFormat getFormatter(String format) {
		ThreadLocal formatter = (ThreadLocal)formatCache.get(format);
		if(formatter == null) {
			synchronized(lock) {
				formatter = (ThreadLocal)formatCache.get(format);
				if(formatter == null) {
					formatter = new DateFormatThreadLocal(format);
					formatCache.put(format, formatter);
				}
			}
		}

		return (SimpleDateFormat)formatter.get();
	}

	public static String formatTime(long time, String format) {
		return getFormatter(format).format(Long.valueOf(time));
	}

	private static final Object lock = new Object();

}
