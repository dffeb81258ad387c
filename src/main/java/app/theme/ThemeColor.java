/*
 * Picks the app's primary color from the domain in BaseVolleyApplication and parses it into an int
 * for shared use.
 */
package app.theme;

import android.graphics.Color;

import com.obdera.framework.BaseVolleyApplication;

public class ThemeColor {

	/**
	 * Computed once, when the class is first initialized, so the domain must be set before
	 * anything touches ThemeColor. Later domain changes do not update it.
	 */
	public static int primaryColor = Color.parseColor(pickColorHex());

	/**
	 * 按当前域名选择主题色
	 */
	public static String pickColorHex() {
		String colorHex = "#0099ff";
		// Known domains get their own hex color. A domain that matches none of the listed values
		// keeps the default #0099ff.
		if (BaseVolleyApplication.domain != "@site-a.example") {
			if (BaseVolleyApplication.domain.equals("@site-b.example")) {
				colorHex = "#ff3333";
			} else if (BaseVolleyApplication.domain.equals("@site-c.example")) {
				colorHex = "#33cccc";
			} else if (BaseVolleyApplication.domain.equals("@site-d.example")) {
				colorHex = "#ff962c";
			} else if (BaseVolleyApplication.domain.equals("@site-e.example")) {
				colorHex = "#66cc33";
			} else if (BaseVolleyApplication.domain.equals("@site-f.example")) {
				colorHex = "#58b530";
			} else if (BaseVolleyApplication.domain.equals("@site-g.example")) {
				colorHex = "#3399ff";
			} else if (BaseVolleyApplication.domain.equals("@site-h.example")) {
				colorHex = "#9966ff";
			} else if (BaseVolleyApplication.domain.equals("@site-i.example")) {
				colorHex = "#21b5db";
			}
		}
		return colorHex;
	}
}
