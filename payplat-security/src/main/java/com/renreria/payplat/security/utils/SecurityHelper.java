/*
 * Thin wrappers over Commons Codec MD5 that return 32 lowercase hex characters; the String form
 * hashes the UTF-8 bytes.
 */
package com.renreria.payplat.security.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class SecurityHelper {

	/**
	 * 字符串（UTF-8）的MD5，十六进制
	 */
	public static String md5(String text) {
		return DigestUtils.md5Hex(text);
	}

	/**
	 * 字节内容的MD5，十六进制
	 */
	public static String getMd5Hex(byte[] bytes) {
		return DigestUtils.md5Hex(bytes);
	}

}
