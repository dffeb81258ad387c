package com.obdera.datamanager.config;

import com.obdera.framework.BaseVolleyApplication;

public class DomainKeyProvider {

	/**
	 * 根据当前domain获取对应的key
	 */
	public static String getDomainKey() {
		// The domain is read on every call, so changes to it take effect at once.
		String domain = BaseVolleyApplication.domain;
		// Any domain not listed falls back to the first key, which the fourth domain also uses.
		String key = "YOUR_KEY_1";
		if (domain == "@site1.example") {
			key = "YOUR_KEY_1";
		} else if (domain == "@site2.example") {
			key = "YOUR_KEY_2";
		} else if (domain == "@site3.example") {
			key = "YOUR_KEY_3";
		} else if (domain == "@site4.example") {
			key = "YOUR_KEY_1";
		} else if (domain == "@site5.example") {
			key = "YOUR_KEY_4";
		} else if (domain == "@site6.example") {
			key = "YOUR_KEY_5";
		} else if (domain == "@site7.example") {
			key = "YOUR_KEY_6";
		} else if (domain == "@site8.example") {
			key = "YOUR_KEY_7";
		} else if (domain == "@site9.example") {
			key = "YOUR_KEY_8";
		}
		return key;
	}

}
