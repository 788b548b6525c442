/*
 * Serialises any object with one shared Gson in its default configuration, which leaves out null
 * fields.
 */
package com.renreria.payplat.internal.util.json;

import com.google.gson.Gson;

public class JsonParser {

	private static final Gson GSON = new Gson();

	/**
	 * 将对象转化为json字符串
	 */
	public static String beanToJson(Object bean) {
		return GSON.toJson(bean);
	}

}
