package com.renreria.payplat.request.reqcontent;

/**
 * 客户信息
 */
public class PayplatPayCustInfo {

}
