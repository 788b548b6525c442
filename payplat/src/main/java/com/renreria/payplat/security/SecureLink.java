/*
 * Signs and verifies payment platform data with an uppercase MD5 over text ending in "|" and a
 * shared key. getSignContent flattens a map: it sorts the keys and drops dataSign, sign, key and
 * blank or "null" values. It then trims each value and strips its spaces, except inside embedded
 * "yyyy-MM-dd HH:mm:ss" stamps, and joins the values by "&" or a given separator, with or without
 * "name=". sign and verify use the nameless form joined by "|"; dataSign and verifySign handle a
 * reply whose signature follows its last "|".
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
import java.util.regex.Pattern;

public class SecureLink {
	/*
	  对请求内容生成签名信息以及对签名信息进行验证
	 */

	private static final String CHARSET_UTF8 = "UTF-8";
	//在生成json字符串签名时日期类型的格式
	private static final String REGEX_DATE = "^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$";
	
	public static final String DEFAULT_SEPERATOR = "&";
	public static final String VERTICAL_LINE_SEPERATOR = "|";//竖线
	public static final String SIGN_NAME = "dataSign";
	public static final String SIGN_NAME_SHORT = "sign";	
	public static final String KEY_NAME = "key";
	

	/**
	 * Unlike sign(String), neither argument is checked for blank; a null data string is hashed as
	 * "null|" plus the key.
	 */
	public static String dataSign(String __dataJson__,String key)
			throws Exception {
		String dataJson = __dataJson__ + "|" + key;
		System.out.println("dataJson = " + __dataJson__);
		String data_md5 = SecurityHelper.md5(dataJson).toUpperCase();
		return data_md5;
	}

	@SuppressWarnings("unchecked")
	public static Boolean verifySign(String dataJson,String key)
			throws Exception {
		// --------验证平台返回数据的签名--------------
		String dataSign = dataJson.substring(dataJson.lastIndexOf("|") + 1);

		// Everything before the last "|" is the signed data; without any "|", lastIndexOf gives -1
		// and this substring throws StringIndexOutOfBoundsException.
		String __dataJson__ = dataJson.substring(0, dataJson.lastIndexOf("|"));

		String data_md5 = dataSign(__dataJson__,key);

		// 将平台返回的数据用商户的私钥签名与平台返回的数据MD5进行比对

		System.out.println("data_md5=" + data_md5);
		// 验证签名通过。
		if (MessageDigest.isEqual(getContentBytes(data_md5, CHARSET_UTF8), getContentBytes(dataSign, CHARSET_UTF8))) {
			// 逻辑开发者可以在此编写自己的业务逻辑，对返回的数据操作。
			return true;
		}
		return false;
	}
	
	public static String sign(Map<String, String> mapToSign,String key) throws Exception {
		// {"orderNo":"O001","status":"paid"} becomes "O001|paid", which is hashed as
		// "O001|paid|k".
		return sign(getShortSignContent(mapToSign,SecureLink.VERTICAL_LINE_SEPERATOR), key);
	}
	
	public static String sign(String sourceText,String key) throws Exception {
		// A key of null, "" or only spaces throws; blank text is signed as "", giving "|" plus the
		// key.
		if (isBlank(key))
			throw new Exception("支付平台签名异常：密钥不能为空");
		if (isBlank(sourceText))
			sourceText = "";
		String textToSign = sourceText + SecureLink.VERTICAL_LINE_SEPERATOR + key;//目标字符串
		return sign(getContentBytes(textToSign, CHARSET_UTF8));
	}
	
	private static String sign(byte[] byteToSing) throws Exception {
		String dataSign = SecurityHelper.getMd5Hex(byteToSing).toUpperCase();
		System.out.println("create dataSign==========>"+dataSign);
		return dataSign;
	}
	
	/**
	 * 外部调用的验证签名的方法传输的参数为map
	 * @param mapToVerify 放有支付平台传回的所有参数
	 * @param dataSign 支付平台传回的签名值
	 * @return
	 * @throws Exception
	 */
	public static boolean verify(Map<String, String> mapToVerify, String dataSign,String key) throws Exception {
		// The rebuild skips the dataSign, sign and key entries, so the received map can be passed
		// whole.
		String checkSign = sign(mapToVerify,key);
		return verify(dataSign, checkSign);
	}
	
	/**
	 * 外部调用的验证签名的方法传输的参数为String
	 * @param sourceText 放有支付平台传回的所有参数且必须按照SecureLink.getShortSignContent里的组织方式才可以正确解析
	 * @param dataSign 支付平台传回的签名值
	 * @return
	 * @throws Exception
	 */
	public static boolean verify(String sourceText, String dataSign,String key) throws Exception {
		String checkSign = sign(sourceText,key);
		return verify(dataSign, checkSign);
	}
	
	private static boolean verify(String dataSign, String checkSign) {
		System.out.println("source verifySign========>"+dataSign);
		return dataSign != null && MessageDigest.isEqual(getContentBytes(checkSign, CHARSET_UTF8), getContentBytes(dataSign, CHARSET_UTF8));
	}
	
	
	public static String getSignContent(Map<String, String> mapToSign, String... seperator) throws Exception {
		return getSignContent(mapToSign, true, seperator);
	}
	
	/**
	 * 合成value&value字符串（不带key名），不能带dataSign,sign,key字段
	 * @param mapToSign
	 * @param seperator
	 * @return
	 * @throws Exception
	 */
	public static String getShortSignContent(Map<String, String> mapToSign, String... seperator) throws Exception {
		return getSignContent(mapToSign, false, seperator);
	}
	
	private static String getSignContent(Map<String, String> mapToSign, boolean needKeyName, String... seperator) throws Exception {
		if (mapToSign == null)
			mapToSign = new HashMap<String, String>();
		// Only the first vararg counts; none, null or blank falls back to "&".
		String trueSeperator = getTrueValue(DEFAULT_SEPERATOR, seperator);
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(mapToSign.keySet());
		Collections.sort(keys);
		for (int i = 0, size = keys.size(); i < size; i++) {
			String key = keys.get(i);
			String value = mapToSign.get(key);
			if (isBlank(key) || SIGN_NAME.equals(key) || SIGN_NAME_SHORT.equals(key) || KEY_NAME.equals(key) || isBlank(value))
				continue;
			// 去除多余的空格和空格用来替换;如果是日期类型字符串，过滤掉空白字符
			value = value.trim().replaceAll("\r\n","").replaceAll("\\\\/", "/");
			// By now the value is trimmed, each "\r\n" pair is removed (a lone "\n" stays) and
			// each backslash-slash pair has become "/". A value that is exactly one stamp keeps
			// its inner space. Otherwise every 19-character window is tested, with j running from
			// 0 to length-19, so a 25-character value with a stamp after "at " checks 7 windows
			// and matches at j = 3.
			if (!isDateType(value)) {
				Map<String,String> map = new HashMap<String,String>();
				for (int j = 0, sizeJ = value.length() - 19; j <= sizeJ; j++) {
					String dateStr = value.substring(j, j+19);
					if(isDateType(dateStr)){
						// Keyed by the stamp without spaces, the form it takes after the stripping
						// below; a repeated stamp keeps one entry.
						map.put(dateStr.replaceAll(" ",""), dateStr);
					}
				}
				// Values shorter than 19 characters, such as "x y", skip the loop and simply
				// become "xy".
				value = value.replaceAll(" ","");
				for(String dateStrAfterReplace : map.keySet()){
					// replaceAll reads the key as a regex, but a stamp holds only digits, "-" and
					// ":", so it matches literally and every occurrence gets its space back.
					value = value.replaceAll(dateStrAfterReplace,map.get(dateStrAfterReplace));
				}
			}
			// Checked again because normalising can empty a value such as "\r\n"; the literal text
			// "null" is dropped here as well.
			if(isBlank(value)||"null".equals(value)){
				continue;
			}else{
				// The separator goes only between kept values; with names this gives "a=1&b=xy".
				content.append((content.length() == 0 ? "" : trueSeperator) + (needKeyName ? key + "=" : "") + value);
			}
		}
		return content.toString();
	}

	private static boolean isBlank(String value) {
		// Only the ASCII space counts as blank, so tabs or newlines alone are content.
		if (value == null || value.length() == 0 || value.replaceAll(" ", "").equals(""))
			return true;
		return false;
	}
	
	private static byte[] getContentBytes(String content, String charset) {
		if (charset == null || "".equals(charset))
			return content.getBytes();
		try {
			return content.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("支付平台签名异常：MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是"
					+ charset);
		}
	}
	
	private static String getTrueValue(String defaultValue, String... array) {
		if (array != null && array.length > 0 && !isBlank(array[0]))
			return array[0];
		return defaultValue;
	}
	
	private static boolean isDateType(String value) {
		return Pattern.matches(REGEX_DATE, value);
	}

}
