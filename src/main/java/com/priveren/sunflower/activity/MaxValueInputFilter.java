/*
 * Limits what can be typed into an EvaluationTableActivity field by checking each insertion
 * against a length cap and maxValue. Returning the source accepts the insertion; returning an
 * empty string rejects it.
 */
package com.priveren.sunflower.activity;

import android.text.InputFilter;
import android.text.Spanned;

class MaxValueInputFilter implements InputFilter {
	final EvaluationTableActivity activity;
	final int maxValue;

	MaxValueInputFilter(EvaluationTableActivity activity, int maxValue) {
		this.activity = activity;
		this.maxValue = maxValue;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		CharSequence ret = source;
		try {
			String src = source.toString();
			String dst = dest.toString();
			if (source.toString().length() + dest.toString().length() > 5) { // 输入框中超过5个字符则不允许添加新的内容
				ret = "";
			} else if (!dest.toString().endsWith(".")
					|| dest.toString().length() != 3) {
				float srcFloat = 0.0f;
				if (src.length() > 0) {
					srcFloat = Float.parseFloat(src);
				}
				float dstFloat = 0.0f;
				if (dst.length() > 0) {
					dstFloat = Float.parseFloat(dst);
				}
				// The existing value times ten plus the typed digit is treated as the next value.
				// With maxValue 250, existing 24 and typed 5 give 245, which is accepted; existing
				// 25 and typed 1 give 251, which is rejected.
				if ((dest.toString().endsWith(".")
						&& dest.toString().length() == 4 && dstFloat < maxValue)
						|| (dest.toString().endsWith(".")
								&& dest.toString().length() == 4
								&& dstFloat <= maxValue && srcFloat == 0)
						|| ((dstFloat * 10) < maxValue)
						&& ((dstFloat * 10 + srcFloat) < maxValue)) {
					ret = source;
				} else if (((dstFloat * 10 + srcFloat) > maxValue)) { // 超过最大值的输入不允许
					ret = "";
				}
			}
		} catch (Exception ex) {
		}
		// A parse error leaves ret as the source, so the input is accepted. A result exactly equal
		// to maxValue, or existing text of three characters ending in ".", also keeps the source.
		return ret;
	}
}
