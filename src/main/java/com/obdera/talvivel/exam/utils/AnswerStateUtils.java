package com.obdera.talvivel.exam.utils;

import com.obdera.talvivel.exam.entity.UserAnswer;

/**
 * Reads the answer-card choice codes, which are the results of UserAnswer.getUswerAnswerResult():
 * 1 right, -1 wrong, 2 not answered, 3 answered (subjective, not judged); 0 means never judged.
 */
public class AnswerStateUtils {

    public static boolean isRight(int choice) {
        return choice == UserAnswer.CORRECT_ANSWER;
    }

    public static boolean isWrong(int choice) {
        return choice == UserAnswer.ERROR_ANSWER;
    }

    /**
     * UserAnswer gives no code of its own for a missed (partly chosen) answer, so no code is one.
     */
    public static boolean isMissed(int choice) {
        return false;
    }

    public static boolean isDone(int choice) {
        return choice == UserAnswer.HAVE_ANSWER;
    }

    public static boolean isUndo(int choice) {
        return choice == UserAnswer.NO_ANSWER;
    }

    public static boolean isUnanswered(int choice) {
        return choice == 0;
    }
}
