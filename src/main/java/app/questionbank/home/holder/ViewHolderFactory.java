/*
 * Empty marker interface; HomeViewHolderFactory implements it and declares createHolder itself.
 */
package app.questionbank.home.holder;

public interface ViewHolderFactory {
}
