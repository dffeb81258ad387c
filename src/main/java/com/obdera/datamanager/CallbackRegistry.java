/*
 * Lazily created process-wide map from string key to UploadCallback; adding under an existing key
 * replaces the earlier callback, and an unknown key returns null.
 */
package com.obdera.datamanager;

import java.util.Map;

public class CallbackRegistry {
	public static CallbackRegistry getInstance() {
		if (instance == null) {
			instance = new CallbackRegistry();
		}
		return instance;
	}

	public UploadCallback getCallback(
			String key) {
		return callbacks.get(key);
	}

	public static CallbackRegistry instance;

	public void addCallback(String key, UploadCallback callback) {
		callbacks.put(key, callback);
	}

	private Map<String, UploadCallback> callbacks = new java.util.HashMap<String, UploadCallback>();
}
