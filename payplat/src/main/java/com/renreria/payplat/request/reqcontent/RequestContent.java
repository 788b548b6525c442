package com.renreria.payplat.request.reqcontent;

/**
 * 请求内容，由CommonRequest转化为json的requestContent
 */
public interface RequestContent {

}
