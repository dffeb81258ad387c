/*
 * A checked exception that carries an integer code beside its message, read back through getCode.
 */
package cache;

public class CacheException extends Exception
{
    private int code;

    public CacheException(String string, int code) {
        super(string);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
