/*
 * Declares no methods; ExamHolderFactory implements it, so it serves only as a shared type.
 */
package app.exam.holder;

public interface HolderFactory {
}
