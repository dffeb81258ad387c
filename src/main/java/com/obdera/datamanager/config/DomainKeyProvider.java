/*
 * Maps the application's domain string to a key by exact match. A null or unmatched domain falls
 * back to YOUR_KEY_1, which is also the key for site1 and site4.
 */
package com.obdera.datamanager.config;

import com.obdera.framework.BaseVolleyApplication;

public class DomainKeyProvider {

	/**
	 * 根据当前domain获取对应的key
	 */
	public static String getDomainKey() {
		String domain = BaseVolleyApplication.domain;
		String key = "YOUR_KEY_1";
		if ("@site1.example".equals(domain)) {
			key = "YOUR_KEY_1";
		} else if ("@site2.example".equals(domain)) {
			key = "YOUR_KEY_2";
		} else if ("@site3.example".equals(domain)) {
			key = "YOUR_KEY_3";
		} else if ("@site4.example".equals(domain)) {
			key = "YOUR_KEY_1";
		} else if ("@site5.example".equals(domain)) {
			key = "YOUR_KEY_4";
		} else if ("@site6.example".equals(domain)) {
			key = "YOUR_KEY_5";
		} else if ("@site7.example".equals(domain)) {
			key = "YOUR_KEY_6";
		} else if ("@site8.example".equals(domain)) {
			key = "YOUR_KEY_7";
		} else if ("@site9.example".equals(domain)) {
			key = "YOUR_KEY_8";
		}
		return key;
	}

}
