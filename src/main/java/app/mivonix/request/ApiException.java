/*
 * Checked exception that pairs an error message with a numeric error code.
 */
package app.mivonix.request;

public class ApiException extends Exception {

    private int errorCode;

    public ApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

}
