/*
 * Checks the parameter map of the example request before signing, the signature for a fixed key
 * and the rejection of an empty key.
 */
package com.renreria.payplat.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.renreria.payplat.example.PayRequestExample;
import com.renreria.payplat.security.SecureLink;

public class CommonRequestTest {

	/**
	 * Holds no spaces, so the space stripping in SecureLink's sign content leaves this value
	 * unchanged.
	 */
	private static final String JSON = "{\"orderInfo\":{\"orderNo\":\"O001\",\"productList\":[{},{}]},"
			+ "\"custInfo\":{},\"totalFee\":100.0,\"payments\":\"ALIPAY\"}";

	private static CommonRequest newRequest() {
		return PayRequestExample.newRequest("O001", 100.0, "ALIPAY");
	}

	@Test
	public void buildsParamMap() {
		Map<String, String> params = newRequest().getParamMap();
		assertEquals(6, params.size());
		assertEquals("C001", params.get("clientcode"));
		assertEquals(JSON, params.get("requestContent"));
		assertFalse(params.containsKey("clientpwd"));
		assertFalse(params.containsKey("dataSign"));
	}

	@Test
	public void signsRequest() throws Exception {
		CommonRequest request = newRequest();
		// The hashed fields follow sorted key order: clientcode, clienttype, requestContent
		// (uppercase "C" sorts before "i"), requestid, servicecode, version.
		request.sign("secret");
		// MD5 of C001|01|JSON|R001|pay|1.0|secret
		assertEquals("E406360D88DE8A95C960559E6DF2A6CF", request.getDataSign());
		assertTrue(SecureLink.verify(request.getParamMap(), request.getDataSign(), "secret"));
	}

	@Test(expected = Exception.class)
	public void blankKeyThrows() throws Exception {
		newRequest().sign("");
	}

}
