package com.soltatia.qimingdao.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志信息
 */
public class Logger {

	// 是否输出日志
	private static boolean enabled = false;

	/**
	 * 输出info级别的日志
	 * 
	 * @param tag
	 * @param text
	 */
	public static void info(String tag, String text) {
		// enabled is false and nothing in this class changes it, so these methods log nothing.
		// Null or empty text is skipped as well.
		if (enabled && !TextUtils.isEmpty(text))
			Log.i(tag, text);
	}

	/**
	 * 输出error级别的日志
	 * 
	 * @param tag
	 * @param text
	 */
	public static void error(String tag, String text) {
		if (enabled && !TextUtils.isEmpty(text))
			Log.e(tag, text);
	}

	/**
	 * 输出debug级别的日志
	 * 
	 * @param tag
	 * @param text
	 */
	public static void debug(String tag, String text) {
		if (enabled && !TextUtils.isEmpty(text))
			Log.d(tag, text);
	}
}
