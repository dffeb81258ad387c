/*
 * Orders question entries by ascending section index by subtracting the two indexes.
 */
package com.obdera.talvivel.exam.utils;

import com.obdera.talvivel.exam.entity.QuestionArray;

import java.util.Comparator;

final class QuestionPartComparator implements Comparator<QuestionArray> {

	@Override
	public int compare(QuestionArray a, QuestionArray b) {
		return a.getPartIndex() - b.getPartIndex();
	}

}
