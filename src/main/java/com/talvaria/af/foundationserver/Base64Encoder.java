package com.talvaria.af.foundationserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes a text in Base64, the form in which FoundationServer.xml keeps the live data password.
 */
public class Base64Encoder {
	public static String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
