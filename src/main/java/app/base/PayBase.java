/*
 * An empty abstract class with no fields or methods to inherit.
 */
package app.base;

public abstract class PayBase {

}
