/*
 * Builds a payment request from a command-line key, order number, total fee and payment method,
 * and signs it. It prints each parameter, then checks the signature as a receiver would, from the
 * parameter map alone. newRequest also gives the tests a fixed unsigned request.
 */
package com.renreria.payplat.example;

import java.util.Map;

import com.renreria.payplat.request.CommonRequest;
import com.renreria.payplat.request.reqcontent.PayplatPayCustInfo;
import com.renreria.payplat.request.reqcontent.PayplatPayOrderInfo;
import com.renreria.payplat.request.reqcontent.PayplatPayProductInfo;
import com.renreria.payplat.request.reqcontent.PayplatPayRequestContent;
import com.renreria.payplat.security.SecureLink;

/**
 * 示例：组装支付请求、签名，再按平台接收方的方式校验签名
 * 参数：密钥 订单编码 总金额 支付方式
 */
public class PayRequestExample {

	public static void main(String[] args) throws Exception {
		// Fewer than four arguments throw ArrayIndexOutOfBoundsException, and a non-numeric fee
		// makes Double.valueOf throw NumberFormatException.
		String key = args[0];
		CommonRequest request = newRequest(args[1], Double.valueOf(args[2]), args[3]);
		request.sign(key);

		Map<String, String> params = request.getParamMap();
		for (Map.Entry<String, String> param : params.entrySet()) {
			System.out.println(param.getKey() + "=" + param.getValue());
		}
		// If the map has no dataSign entry, the lookup is null and this prints false; if it has
		// one, getSignContent skips it, so it does not alter the recomputed value.
		System.out.println(SecureLink.verify(params, params.get(SecureLink.SIGN_NAME), key));
	}

	/**
	 * 组装一个含两个商品和客户信息的支付请求（未签名）
	 */
	public static CommonRequest newRequest(String orderNo, Double totalFee, String payments) {
		PayplatPayOrderInfo orderInfo = new PayplatPayOrderInfo();
		orderInfo.setOrderNo(orderNo);
		orderInfo.addProductInfos(new PayplatPayProductInfo(), new PayplatPayProductInfo());
		PayplatPayRequestContent content = new PayplatPayRequestContent();
		content.setOrderInfo(orderInfo);
		content.setCustInfo(new PayplatPayCustInfo());
		content.setTotalFee(totalFee);
		content.setPayments(payments);

		CommonRequest request = new CommonRequest();
		request.setClienttype("01");
		request.setClientcode("C001");
		request.setServicecode("pay");
		request.setVersion("1.0");
		request.setRequestid("R001");
		request.setRequestContent(content);
		return request;
	}

}
