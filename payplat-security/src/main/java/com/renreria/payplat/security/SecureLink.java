/*
 * Produces and checks uppercase MD5 signatures over text that ends in "|" and a shared key.
 * dataSign and verifySign handle a reply whose signature sits after its last "|". The sign and
 * verify overloads take the text directly or build it from a map, append "|" plus the key, hash
 * the UTF-8 bytes and compare the result against a supplied signature. The map form sorts keys and
 * drops blank values and the dataSign entry, so a received map can be verified with its signature
 * still inside.
 */
package com.renreria.payplat.security;

import com.renreria.payplat.security.utils.SecurityHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecureLink {
	
	private final static String CHARSET_UTF8 = "UTF-8";
	
	public static final String SIGN_NAME = "dataSign";
	public static final String SEPERATOR = "|";

	/**
	 * SecurityHelper.md5 returns lowercase hex; uppercasing gives the 32-character form that
	 * verifySign compares against.
	 */
	public static String dataSign(String dataSignStr, String key)
			throws Exception {

		System.out.println("dataJson = " + dataSignStr);
		dataSignStr = dataSignStr + SEPERATOR + key;
		String data_md5 = SecurityHelper.md5(dataSignStr).toUpperCase();
		return data_md5;
	}

	public static Boolean verifySign(String dataJson, String key)
			throws Exception {

		String dataSign = dataJson
				.substring(dataJson.lastIndexOf(SEPERATOR) + 1);
		// Only the text after the last "|" is taken as the signature, so a "|" inside the data
		// stays with the data; with no "|" at all, lastIndexOf gives -1 and this substring throws
		// StringIndexOutOfBoundsException.
		String datastr = dataJson.substring(0, dataJson.lastIndexOf(SEPERATOR));
		String data_md5 = dataSign(datastr, key);
		System.out.println("data_md5=" + data_md5);
		if (MessageDigest.isEqual(getContentBytes(data_md5, CHARSET_UTF8),
				getContentBytes(dataSign, CHARSET_UTF8))) {
			return true;
		} else {
			return false;
		}
	}

	public static String sign(Map<String, String> mapToSign, String key)
			throws Exception {
		return sign(getSignContent(mapToSign), key);
	}
	
	public static String sign(String sourceText, String key)
			throws Exception {
		// A key of null, "" or only spaces fails before any hashing; blank text becomes "", so the
		// hashed text is "|" plus the key.
		if (isBlank(key)) {
			throw new Exception("支付平台签名异常:密钥不能为空");
		}
		if (isBlank(sourceText)) {
			sourceText = "";
		}
		String textToSign = sourceText + SEPERATOR + key;
		return sign(getContentBytes(textToSign, CHARSET_UTF8));
	}

	/**
	 * 签名字节内容（MD5，大写十六进制）
	 * 
	 * @param byteToSing
	 *            需要签名的字节
	 * @return 签名结果
	 * @throws Exception 
	 */
	private static String sign(byte[] byteToSing)  throws Exception {
		String dataSign = SecurityHelper.getMd5Hex(byteToSing).toUpperCase();
		System.out.println("payplat dataSign==========>" + dataSign);
		return dataSign;
	}

	/**
	 * 校验签名
	 * @param mapToVerify
	 * @param dataSign
	 * @param key
	 * @return 签名是否一致
	 * @throws Exception
	 */
	public static boolean verify(Map<String, String> mapToVerify,
			String dataSign, String key) throws Exception {
		String checkSign = sign(mapToVerify, key);
		return verify(dataSign, checkSign);
	}
	
	public static boolean verify(String sourceText, String dataSign, String key)
			throws Exception {
		String checkSign = sign(sourceText, key);
		return verify(dataSign, checkSign);
	}
	
	/**
	 * 校验
	 * @param dataSign
	 * @param checkSign
	 * @return 签名是否一致
	 */
	private static boolean verify(String dataSign, String checkSign) {
		System.out.println("payplat verifySign========>"+ dataSign);
		// A missing signature is a mismatch, not an error.
		if (null == dataSign) {
			return false;
		}
		return MessageDigest.isEqual(getContentBytes(checkSign, CHARSET_UTF8),
				getContentBytes(dataSign, CHARSET_UTF8));
	}
	
	/**
	 * 取待签名内容
	 * @param mapToSign
	 * @return 按键排序、以分隔符连接的非空值
	 * @throws Exception
	 */
	private static String getSignContent(Map<String, String> mapToSign)throws Exception{
		if (null == mapToSign) {
			mapToSign = new HashMap<String, String>();
		}
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(mapToSign.keySet());
		// String order puts uppercase before lowercase; {"b":"2","a":"1"} yields "1|2".
		Collections.sort(keys);
		int size = keys.size();
		for (int i = 0; i < size; i++) {
			String key = keys.get(i);
			String value = mapToSign.get(key);
			if (!isBlank(key) && !SIGN_NAME.equals(key)) {
				if (!isBlank(value)){
					content.append((content.length() == 0 ? "" : SEPERATOR) + value);
				}
			}
		}
		return content.toString();
	}
	
	private static boolean isBlank(String str) {
		// Only the ASCII space is stripped, so a value of tabs or newlines alone counts as content
		// and is signed.
		return (null == str || 0 == str.length() || 0 == str.replaceAll(" ", "").length());
	}
	
	private static byte[] getContentBytes(String content, String charset) {
		// A null or empty charset uses the platform default; every caller here passes UTF-8.
		if (charset == null || "".equals(charset)) {
			return content.getBytes();
		}
		try {
			return content.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("支付平台签名异常:MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是" + charset);
		}
	}
	

}
