/*
 * TextView that draws its text in the SF-UI-Display-Light.otf asset font, because every
 * constructor ends by calling applyFont.
 */
package com.valrivex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CBTextView extends TextView {

	public CBTextView(Context context) {
		super(context);
		applyFont();
	}

	public CBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public CBTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	/**
	 * Loads a new Typeface from assets on each call, so each view builds its own.
	 */
	public static Typeface createTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				"SF-UI-Display-Light.otf");
	}

	public void applyFont() {
		// Skipped in the layout editor preview, which keeps the default typeface.
		if (!isInEditMode()) {
			setTypeface(createTypeface(getContext()));
		}
	}

}
