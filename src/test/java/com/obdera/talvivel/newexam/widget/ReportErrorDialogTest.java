package com.obdera.talvivel.newexam.widget;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The error report sends the chosen types and the typed text as one text; nothing chosen or typed
 * gives "", which the submit listener rejects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReportErrorDialogTest {

    @Test
    public void reportTextJoinsTypesAndText() {
        assertEquals("答案错误,解析错误：第二步", ReportErrorDialog.buildContent(Arrays.asList("答案错误", "解析错误"), " 第二步 "));
        assertEquals("答案错误", ReportErrorDialog.buildContent(Collections.singletonList("答案错误"), ""));
        assertEquals("", ReportErrorDialog.buildContent(Collections.<String>emptyList(), "  "));
    }
}
