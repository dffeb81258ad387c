package com.talrivel.utils;

public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** Chapter number in Chinese numerals, e.g. 1 to "一", 10 to "十", 23 to "二十三". */
    public static String number2Chinese(int number) {
        if (number < 10) {
            return number < 0 ? String.valueOf(number) : DIGITS[number];
        }
        if (number < 100) {
            int tens = number / 10;
            int ones = number % 10;
            return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
        }
        return String.valueOf(number);
    }
}
