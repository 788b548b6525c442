/*
 * Order data for a payment request: an order number and a product list that stays null until the
 * first add or a setProductList call.
 */
package com.renreria.payplat.request.reqcontent;

import java.util.ArrayList;
import java.util.List;

public class PayplatPayOrderInfo {

	/**
	 * 平台订单编码
	 */
	private String orderNo;
	
	private List<PayplatPayProductInfo> productList;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public List<PayplatPayProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<PayplatPayProductInfo> productList) {
		this.productList = productList;
	}
	
	/**
	 * Creates the list on first use. A list passed to setProductList is used as it is, so later
	 * adds go into the caller's list.
	 */
	public void addProductInfo(PayplatPayProductInfo productInfo) {
		if(productList == null) {
			productList = new ArrayList<PayplatPayProductInfo>();
		}
		productList.add(productInfo);
	}
	
	/**
	 * A null or empty array adds nothing, and null elements inside the array are added as they
	 * are.
	 */
	public void addProductInfos(PayplatPayProductInfo... productInfos) {
		if(productInfos != null && productInfos.length > 0) {
			for(PayplatPayProductInfo productInfo : productInfos) {
				addProductInfo(productInfo);
			}
		}
	}
	
}
