/*
 * A TextView whose three constructors each apply the kingsTypeface held statically by
 * ElchemyActivity and a transparent background. Layouts get the styled text just by naming the
 * class, and the typeface is read when the view is constructed.
 */
package com.ralmedor.elchemy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;

public class ElchemyKingsTextView extends TextView {

	public ElchemyKingsTextView(Context context) {
		super(context);
		setTypeface(ElchemyActivity.kingsTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
	
	public ElchemyKingsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(ElchemyActivity.kingsTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
	
	public ElchemyKingsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(ElchemyActivity.kingsTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
}
