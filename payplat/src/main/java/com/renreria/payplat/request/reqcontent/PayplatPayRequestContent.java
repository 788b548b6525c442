/*
 * Payment request body that CommonRequest.setRequestContent turns into JSON. It carries order and
 * customer objects plus flat payment fields, all held as given with no checks.
 */
package com.renreria.payplat.request.reqcontent;

/**
 * Implementing RequestContent is what lets CommonRequest.setRequestContent accept this bean.
 */
public class PayplatPayRequestContent implements RequestContent {

	private PayplatPayOrderInfo orderInfo;
	
	private PayplatPayCustInfo custInfo;
	
	/**
	 * A boxed Double, so an unset fee stays null rather than becoming zero.
	 */
	private Double totalFee;
	
	private String payments;
	
	/**
	 * Kept apart from the orderNo inside orderInfo, and nothing here keeps the two in step.
	 */
	private String orderNo;
	
	private String bankacct;
	
	private String feeCode;
	
	private String redirectUrl;
	
	private String noticeAction;
	
	/**
	 * Held as a String, not a boolean, and no values for it are checked here.
	 */
	private String isOrder;

	public PayplatPayOrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(PayplatPayOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public PayplatPayCustInfo getCustInfo() {
		return custInfo;
	}

	public void setCustInfo(PayplatPayCustInfo custInfo) {
		this.custInfo = custInfo;
	}

	public Double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}

	public String getPayments() {
		return payments;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getBankacct() {
		return bankacct;
	}

	public void setBankacct(String bankacct) {
		this.bankacct = bankacct;
	}

	public String getFeeCode() {
		return feeCode;
	}

	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getNoticeAction() {
		return noticeAction;
	}

	public void setNoticeAction(String noticeAction) {
		this.noticeAction = noticeAction;
	}

	public String getIsOrder() {
		return isOrder;
	}

	public void setIsOrder(String isOrder) {
		this.isOrder = isOrder;
	}
	
}
