/*
 * Parameter names and fixed values that RequestSigner writes into signed request maps.
 */
package live.request;

class RequestConstants {

    public static final String EDITION_TAG = "appFlag";
    /**
     * Sent under appFlag and also concatenated into every pkey digest input, so changing it
     * changes all signatures.
     */
    public static final String EDITION_VALUE = "1";
    public static final String GUID = "guid";
    public static final String PKEY = "pkey";
    public static final String LONG_TIME = "ltime";
    public static final String KEY_UID = "uid";
    public static final String KEY_USERID = "userID";
    public static final String PLATFORM_SOURCE = "platformSource";
    public static final String PLATFORM_VALUE = "1";
    public static final String VERSION = "version";
    public static final String TIME = "time";
    public static final String KEY_APPKEY = "appkey";
}
