/*
 * Checks that map and text signing agree for the same key, that a blank key throws, and that a
 * JSON reply carrying its signature after "|" verifies.
 */
package com.renreria.payplat.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SecureLinkTest {

	@Test
	public void signsAndVerifiesMap() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("b", "2");
		map.put("a", "1");
		// Sorted values give "1|2", so the hashed text is "1|2|k", the same text that
		// signsAndVerifiesText signs.
		String sign = SecureLink.sign(map, "k");
		assertEquals("52680943324FFDEBFD97DA27B2A37147", sign);
		assertTrue(SecureLink.verify(map, sign, "k"));
		assertFalse(SecureLink.verify(map, sign, "other"));
		// A null signature returns false rather than throwing.
		assertFalse(SecureLink.verify(map, null, "k"));
		// 空值不参与签名，排在最前也一样
		map.put("A", " ");
		assertTrue(SecureLink.verify(map, sign, "k"));
		map.put("b", "3");
		assertFalse(SecureLink.verify(map, sign, "k"));
	}

	@Test
	public void signsAndVerifiesText() throws Exception {
		String sign = SecureLink.sign("1|2", "k");
		assertTrue(SecureLink.verify("1|2", sign, "k"));
		assertFalse(SecureLink.verify("1|3", sign, "k"));
		assertFalse(SecureLink.verify("1|2", sign, "other"));
	}

	@Test(expected = Exception.class)
	public void blankKeyThrows() throws Exception {
		SecureLink.sign("1|2", " ");
	}

	@Test
	public void verifiesSignedJsonReply() throws Exception {
		String json = "{\"code\":\"0000\"}";
		String reply = json + "|" + SecureLink.dataSign(json, "k");
		assertTrue(SecureLink.verifySign(reply, "k"));
		// Changing the JSON changes its hash, so the trailing signature no longer matches.
		assertFalse(SecureLink.verifySign(reply.replace("0000", "0001"), "k"));
	}

}
