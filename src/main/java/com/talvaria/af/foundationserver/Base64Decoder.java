package com.talvaria.af.foundationserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes a text kept in Base64, such as the live data password in FoundationServer.xml.
 */
public class Base64Decoder {
	public static String decode(String encoded) {
		return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
	}
}
