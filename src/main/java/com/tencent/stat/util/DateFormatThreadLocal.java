/*
 * Gives each thread its own SimpleDateFormat for one fixed pattern, built on first use with the
 * default locale, because SimpleDateFormat isn't thread-safe.
 */
package com.tencent.stat.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatThreadLocal extends ThreadLocal {
	final String pattern;

	DateFormatThreadLocal(String pattern) {
		this.pattern = pattern;
	}

	protected Object initialValue() {
		return this.createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat(this.pattern, Locale.getDefault());
	}
}
