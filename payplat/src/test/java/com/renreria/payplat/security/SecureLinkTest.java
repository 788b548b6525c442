/*
 * Covers map and text signing, the long and short flattening of a map, and the JSON reply whose
 * signature follows its last "|".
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
	public void verifiesPlatformParams() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", "O001");
		map.put("status", "paid");
		// The content is "O001|paid", the same text signed directly below, so both routes hash
		// "O001|paid|k".
		String sign = SecureLink.sign(map, "k");
		// Putting the signature into the map does not change verification, because the dataSign
		// key is skipped.
		map.put("dataSign", sign);
		assertTrue(SecureLink.verify(map, sign, "k"));
		assertFalse(SecureLink.verify(map, null, "k"));
		map.put("status", "unpaid");
		assertFalse(SecureLink.verify(map, sign, "k"));

		String textSign = SecureLink.sign("O001|paid", "k");
		assertTrue(SecureLink.verify("O001|paid", textSign, "k"));
		assertFalse(SecureLink.verify("O001|unpaid", textSign, "k"));
	}

	@Test
	public void buildsSignContent() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("b", " x y ");
		map.put("a", "1");
		map.put("dataSign", "S");
		map.put("sign", "s");
		map.put("key", "k");
		map.put("c", " ");
		map.put("d", "null");
		map.put("e", "at 2024-01-01 12:00:00 ok");
		map.put("f", "paid at 2024-01-01 12:00:00");
		// c is blank, d is "null", and dataSign, sign and key are skipped; b loses its spaces,
		// while e and f keep one space only, the one inside the stamp.
		assertEquals("a=1&b=xy&e=at2024-01-01 12:00:00ok&f=paidat2024-01-01 12:00:00", SecureLink.getSignContent(map));
		// The same values without names, joined by the passed "|".
		assertEquals("1|xy|at2024-01-01 12:00:00ok|paidat2024-01-01 12:00:00", SecureLink.getShortSignContent(map, "|"));
	}

	@Test
	public void verifiesSignedJsonReply() throws Exception {
		String json = "{\"code\":\"0000\"}";
		String reply = json + "|" + SecureLink.dataSign(json, "k");
		assertTrue(SecureLink.verifySign(reply, "k"));
		assertFalse(SecureLink.verifySign(reply.replace("0000", "0001"), "k"));
	}

}
