/*
 * Platform kinds, each with the numeric code it reports as its platform type.
 */
package app.runtime;

public enum PlatformType {
	
	ANDROID_MOBILE(1), ANDROID_PAD(7);
	
	private int code;

	private PlatformType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
	
}
