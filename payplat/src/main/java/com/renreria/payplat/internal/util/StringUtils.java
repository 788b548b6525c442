/*
 * Null-or-empty check; unlike SecureLink.isBlank, a string of spaces is not empty.
 */
package com.renreria.payplat.internal.util;

public class StringUtils {

	/**
	 * 是否为null或空字符串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

}
