/*
 * Resolves which of three supported languages the app uses and gives its country code, display
 * name and Locale. The three arrays are parallel and share one index. loadLocalIndex computes that
 * index once, from the stored "language" preference or from the system locale when none is stored,
 * and caches it in localIndex. Every getter calls it first, and setLanguage stores a new code and
 * clears the cache so the next getter recomputes.
 */
package com.soltatia.qimingdao.prefs;

import android.content.Context;

import com.soltatia.qimingdao.util.Logger;

import java.util.Locale;

public class LanguageHelper {

	public static final String SIMPLIFIED_CHINA_CODE = Locale.SIMPLIFIED_CHINESE.getISO3Country();
	public static final String TRADITIONAL_CHINA_CODE = Locale.TRADITIONAL_CHINESE.getISO3Country();
	public static final String UK_CODE = Locale.UK.getISO3Country();
	private static final String[] countryCodes = { SIMPLIFIED_CHINA_CODE, TRADITIONAL_CHINA_CODE, UK_CODE };
	private static final String[] languageNames = { "简体中文", "繁体中文", "English" };
	private static final Locale[] locales = { Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.UK };

	/**
	 * Cached index into the three parallel arrays; -1 means it has not been computed yet.
	 */
	private static int localIndex = -1;

	/**
	 * 获取当前选择语言的国家代码
	 * 
	 * @param context
	 * @return 国家代码
	 */
	public static String getLanguageCode(Context context) {
		loadLocalIndex(context);
		return countryCodes[localIndex];
	}

	/**
	 * 设置语言标识
	 * 
	 * @param code
	 * @param context
	 */
	public static void setLanguage(String code, Context context) {
		PrefsHelper.putString2(context, "language", code);
		localIndex = -1;// 将索引值重置为无效，下次使用时重新计算
	}

	public static String[] getCountryCodes() {
		return countryCodes;
	}

	/**
	 * 获取选择的语言名称
	 * 
	 * @param context
	 * @return 语言名称
	 */
	public static String getLanguageName(Context context) {
		loadLocalIndex(context);
		return languageNames[localIndex];
	}

	public static String[] getLanguageNames() {
		return languageNames;
	}

	public static Locale getLocale(Context context) {
		loadLocalIndex(context);
		return locales[localIndex];
	}

	/**
	 * Each loop stops at the first equal entry and leaves i at that index. With no stored code,
	 * only the system locale's country is compared, so any locale whose country matches
	 * Locale.SIMPLIFIED_CHINESE gives index 0, whatever its language. When nothing matches, the
	 * loop ends at i = 3, which becomes index 2, the UK entry.
	 */
	private static void loadLocalIndex(Context context) {
		if (localIndex == -1) {
			String lastCode = PrefsHelper.getString2(context, "language", null);
			Logger.info("QM_LanguageHelper", "用于比较的语言代码是：" + lastCode);
			int i = 0;
			if (lastCode == null) {
				// 当本地没有存储的语言时，则通过获取系统当前的语言设置
				String countryCode = context.getResources().getConfiguration().locale.getISO3Country();
				Logger.info("QM_LanguageHelper", "本地没有存储的语言设置，获取到当前系统使用的语言代号是：" + countryCode);
				for (; i < locales.length; i++) {
					if (countryCode.equals(locales[i].getISO3Country())) {
						break;
					}
				}
			} else {
				// 本地有存储，使用本地的语言设置
				for (; i < countryCodes.length; i++) {
					if (countryCodes[i].equals(lastCode)) {
						break;
					}
				}
			}

			// 找不到匹配项时使用最后一项
			localIndex = i == countryCodes.length ? i - 1 : i;
			Logger.info("QM_LanguageHelper", "计算出来的localcode=" + localIndex);
		}
	}

}
