/*
 * A marker interface with no methods, implemented by StudyHolderFactory.
 */
package app.study.holder;

public interface StudyHolderCreator {
}
