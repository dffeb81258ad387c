/*
 * String-based arithmetic helpers. Add, multiply and subtract parse both operands as BigDecimal
 * and return the exact result as text. Divide returns the exact quotient when one exists and
 * otherwise rounds half up to the given scale. Sqrt goes through double and formatDecimal, and
 * returns the text error for negative or unparsable input.
 */
package com.obdera.talvivel.exam.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ExamDecimalUtils {

	// 加法运算
	public static String add2(String v1, String v2) {
		// Any text that is not a decimal number throws NumberFormatException here; the same holds
		// for the other operations.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return String.valueOf(b1.add(b2));
	}

	// 乘法运算
	public static String multiply2(String v1, String v2) {
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return String.valueOf(b1.multiply(b2));
	}

	// 减法运算
	public static String subtract2(String v1, String v2) {
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return String.valueOf(b1.subtract(b2));
	}

	/**
	 * 除法运算
	 * 
	 * @param v1
	 * @param v2
	 * @param scale
	 *            非负整数
	 */
	public static String divide(String v1, String v2, int scale) {
		// Scale is used only on the rounding path, but a negative value is rejected before any
		// parsing.
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);

		BigDecimal resultDivide = null;
		// Example: 1/4 gives 0.25 exactly whatever the scale; 1/3 throws, so with scale 2 the
		// fallback gives 0.33. Division by zero throws here and again in the fallback, so it
		// reaches the caller.
		try {
			// 能除尽时直接得到精确结果
			resultDivide = b1.divide(b2);
		} catch (Exception e) {
			// 为了避免抛错java.lang.ArithmeticException: Non-terminating
			// decimal expansion; no exact representable decimal result
			// 可以指定精度，以后的数字四舍五入
			resultDivide = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
		}
		return String.valueOf(resultDivide);
	}
	
	
	/**
	 * 功能描述：求平方根
	 *
	 * @param v
	 * @param scale
	 * @return String return error if must
	 */
	public static String sqrt(String v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		double d;
		try {
			// Null or non-numeric text throws here, and the catch turns that into error.
			d = Double.valueOf(v);
			if (d < 0)
				return "error";
			d = Math.sqrt(d);
		} catch (Exception e) {
			return "error";
		}
		return formatDecimal(d, scale);
	}

	/**
	 * 格式化数字
	 * @param num
	 * @param scale
	 */
	public static String formatDecimal(double num, int scale) {
		String value = Double.toString(num);
		// Counts the dot plus everything after it, e.g. 1.4142135623730951 gives 17.
		int length = value.length() - value.indexOf(".");
		// Text shorter than the scale is returned unformatted; otherwise a pattern such as 0.00
		// for scale 2 rounds it, e.g. 1.4142135623730951 becomes 1.41.
		if (length < scale) {
			return value;
		}

		StringBuffer pattern = new StringBuffer();
		for (int i = 0; i < scale; i++) {
			pattern.append("0");
		}

		pattern.insert(0, "0.");
		DecimalFormat formator = new DecimalFormat(pattern.toString());

		return formator.format(num);
	}

}
