/*
 * Maps a char to the capital initial of its pinyin. It encodes the char in GB2312 and finds the
 * last boundary char whose code is not greater. Latin letters are upper-cased directly, and
 * anything outside the first-level range gives "#".
 */
package com.soltatia.qimingdao.util;

import java.io.UnsupportedEncodingException;

/**
 * 取汉字拼音首字母
 */
public class PinyinUtils {

	/**
	 * GB2312一级汉字按拼音排序，这里是每个首字母的第一个字，"座"是一级汉字的最后一个字。
	 */
	private static final char[] BOUNDARIES = { '啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '击', '喀', '垃', '妈', '拿', '哦',
			'啪', '期', '然', '撒', '塌', '挖', '昔', '压', '匝' };
	/**
	 * Parallel to BOUNDARIES: LETTERS[i] covers codes from BOUNDARIES[i] up to just below the next
	 * boundary. I, U and V are absent because no pinyin syllable starts with them.
	 */
	private static final char[] LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
			'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	/**
	 * Computed once, when the class loads.
	 */
	private static final int LAST = gbValue('座');

	/**
	 * 汉字给出拼音首字母，英文字母给出其大写，其他字符给出"#"
	 */
	public static String toPinyin(char ch) {
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
			return String.valueOf(Character.toUpperCase(ch));
		}
		int value = gbValue(ch);
		// A non-GB2312 char gives 0 and fails this lower bound, so it falls through to "#".
		if (value >= gbValue(BOUNDARIES[0]) && value <= LAST) {
			int i = BOUNDARIES.length - 1;
			// The scan runs down from the last boundary. The lower-bound check above ensures it
			// stops at index 0 at the latest.
			while (value < gbValue(BOUNDARIES[i])) {
				i--;
			}
			return String.valueOf(LETTERS[i]);
		}
		return "#";
	}

	/**
	 * 字符的GB2312编码值，不是GB2312汉字时为0
	 */
	private static int gbValue(char ch) {
		try {
			byte[] bytes = String.valueOf(ch).getBytes("GB2312");
			// Single-byte results, such as ASCII digits, count as not a Chinese char.
			if (bytes.length < 2) {
				return 0;
			}
			// Joins the two bytes big-endian, masking each with 0xff to avoid sign extension.
			return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
	}
}
