/*
 * Holds the common envelope of a platform request as strings and turns it into a name-to-value map
 * for signing and sending. Callers set the fields, then set the request body as a RequestContent
 * bean, which is stored as its JSON text. They then call sign, which passes the map from
 * getParamMap and a key to SecureLink.sign and keeps the result in dataSign. From then on
 * getParamMap includes dataSign as well.
 */
package com.renreria.payplat.request;

import com.renreria.payplat.internal.util.StringUtils;
import com.renreria.payplat.internal.util.json.JsonParser;
import com.renreria.payplat.request.reqcontent.RequestContent;
import com.renreria.payplat.security.SecureLink;

import java.util.HashMap;
import java.util.Map;

public class CommonRequest {

	//渠道标识码
	private String clienttype;
	
	//渠道的用户身份标识码
	private String clientcode;
	
	//渠道的口令
	private String clientpwd;
	
	//专区编码
	private String citycode;
	
	//接入渠道调用的服务接口代码
	private String servicecode;
	
	//接口基线版本号
	private String version;
	
	//基于json转化的requestContent
	private String requestContent;
	
	//请求流水号
	private String requestid;
	
	//json格式请求内容结果的签名信息
	private String dataSign;
	
	/**
	 * The signed input is whatever getParamMap returns at this moment, so every field must be set
	 * before signing. A dataSign that is already present is part of that input too.
	 */
	public void sign(String key) throws Exception{
		dataSign = SecureLink.sign(getParamMap(),key);
	}

	/**
	 * Builds a fresh map on each call and leaves out any field that StringUtils.isEmpty reports as
	 * empty. For example, with only version and requestid set, the map has exactly those two keys.
	 */
	public Map<String,String> getParamMap() {
		Map<String,String> params = new HashMap<String, String>();
		if(!StringUtils.isEmpty(this.version)){
			params.put("version", this.version);
		}
		if(!StringUtils.isEmpty(this.clienttype)){
			params.put("clienttype", this.clienttype);
		}
		if(!StringUtils.isEmpty(this.clientcode)){
			params.put("clientcode", this.clientcode);
		}
		if(!StringUtils.isEmpty(this.clientpwd)){
			params.put("clientpwd", this.clientpwd);
		}
		if(!StringUtils.isEmpty(this.servicecode)){
			params.put("servicecode", this.servicecode);
		}
		if(!StringUtils.isEmpty(this.requestid)){
			params.put("requestid", this.requestid);
		}
		if(!StringUtils.isEmpty(this.citycode)){
			params.put("citycode", this.citycode);
		}
		if(!StringUtils.isEmpty(this.requestContent)){
			params.put("requestContent", this.requestContent);
		}
		
		if(!StringUtils.isEmpty(this.dataSign)){
			params.put("dataSign", this.dataSign);
		}
		return params;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public String getClientcode() {
		return clientcode;
	}

	public void setClientcode(String clientcode) {
		this.clientcode = clientcode;
	}

	public String getClientpwd() {
		return clientpwd;
	}

	public void setClientpwd(String clientpwd) {
		this.clientpwd = clientpwd;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getServicecode() {
		return servicecode;
	}

	public void setServicecode(String servicecode) {
		this.servicecode = servicecode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRequestContent() {
		return requestContent;
	}

	/**
	 * Stores the JSON text of the bean rather than the bean itself, so getRequestContent returns a
	 * String and not a RequestContent.
	 */
	public void setRequestContent(RequestContent requestContent) {
		this.requestContent = JsonParser.beanToJson(requestContent);
	}

	public String getRequestid() {
		return requestid;
	}

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public String getDataSign() {
		return dataSign;
	}

	public void setDataSign(String dataSign) {
		this.dataSign = dataSign;
	}
	
}
