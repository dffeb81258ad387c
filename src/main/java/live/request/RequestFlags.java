/*
 * Holds the salt string that RequestSigner concatenates into every pkey digest input.
 */
package live.request;

class RequestFlags {

    public static final String maskFlag = "YOUR_PKEY_SALT";
}
