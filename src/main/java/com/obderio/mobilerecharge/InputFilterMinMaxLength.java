package com.obderio.mobilerecharge;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a field's text length within min..max: an edit that would make it longer than max,
 * or shorter than min, is refused.
 */
public class InputFilterMinMaxLength implements InputFilter {

	private final int min;
	private final int max;

	public InputFilterMinMaxLength(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Length after the edit: with 10 characters, replacing 2 of them with 3 gives 10 - 2 + 3 =
		// 11.
		int length = dest.length() - (dend - dstart) + (end - start);
		if (length > max || length < min) {
			// Returning the text being replaced leaves the field unchanged; returning null accepts
			// the edit as typed.
			return dest.subSequence(dstart, dend);
		}
		return null;
	}
}
