// Part of the billing stand-in (the in-app billing helper's Base64 is not in the tree): standard
// Base64 without line breaks, done by android.util.Base64.
package com.ralmedor.elchemy.paywall.token;

public class Base64 {
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
