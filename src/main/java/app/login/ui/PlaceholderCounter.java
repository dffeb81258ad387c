/*
 * count throws NullPointerException on every call, since it throws null.
 */
package app.login.ui;

public class PlaceholderCounter {

    public int count() {
        throw null;
    }

}
