package com.renreria.payplat.request.reqcontent;

/**
 * 订单的商品信息
 */
public class PayplatPayProductInfo {

}
