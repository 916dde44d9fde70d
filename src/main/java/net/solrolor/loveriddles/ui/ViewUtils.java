/*
 * Static helpers: one makes a random character from a two-byte GBK code, the other inflates a
 * layout with no parent.
 */
package net.solrolor.loveriddles.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class ViewUtils {
	// Returns a random Chinese character decoded from the GBK byte range 0xB0A1-0xD6FD.
	public static char randomGbkChar() {
		Random random = new Random();
		// nextInt(n) returns 0 to n-1, so highPos runs from 176 to 214 and lowPos from 161 to 253.
		int highPos = (176 + Math.abs(random.nextInt(39)));
		int lowPos = (161 + Math.abs(random.nextInt(93)));
		byte[] b = new byte[2];
		b[0] = (byte) highPos;
		b[1] = (byte) lowPos;
		String strValue = "";
		try {
			strValue = new String(b, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		char c = strValue.charAt(0);
		return c;
	}

	public static View inflate(Context context, int layoutId) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated view is returned unattached, and the caller places it.
		return layoutInflater.inflate(layoutId, null);
	}
}
