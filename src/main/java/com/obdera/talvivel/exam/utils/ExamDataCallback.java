/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.obdera.talvivel.exam.utils;

public interface ExamDataCallback {
}
