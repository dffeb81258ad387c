/*
 * Static tests of an integer code against fixed sets, which overlap: 5 satisfies both
 * isCodeFiveToEight and isCodeFiveOrSix, and 0 satisfies both isCodeZero and isCodeZeroTwoToFour.
 */
package exam.status;

public class StatusChecks {

    public static boolean isCodeZero(int code) {
        return code == 0;
    }

    public static boolean isCodeFiveToEight(int code) {
        return code == 5 || code == 6 || code == 7 || code == 8;
    }

    public static boolean isCodeFiveOrSix(int code) {
        return code == 5 || code == 6;
    }

    public static boolean isCodeSevenOrEight(int code) {
        return code == 7 || code == 8;
    }

    public static boolean isCodeZeroTwoToFour(int code) {
        return code == 0 || code == 2 || code == 3 || code == 4;
    }
}
