/*
 * Orders options by ascending sequence number, so that sorting a list of options puts them in
 * display order.
 */
package com.obdera.talvivel.exam.view;

import com.obdera.talvivel.exam.entity.Option;

import java.util.Comparator;

class OptionSequenceComparator implements Comparator<Option> {
    final SimpleQuesView view;

    OptionSequenceComparator(SimpleQuesView simpleQuesView) {
        view = simpleQuesView;
    }

    @Override
    public int compare(Option o1, Option o2) {
        // A negative result puts o1 first. For example, sequences 1 and 3 give -2, so option 1
        // sorts before option 3.
        return o1.getSequence() - o2.getSequence();
    }
}
