/*
 * A TextView whose three constructors each apply the morrisTypeface held statically by
 * ElchemyActivity and a transparent background. Layouts get the styled text just by naming the
 * class, and the typeface is read when the view is constructed.
 */
package com.ralmedor.elchemy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;

public class ElchemyMorrisTextView extends TextView {

	public ElchemyMorrisTextView(Context context) {
		super(context);
		setTypeface(ElchemyActivity.morrisTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
	
	public ElchemyMorrisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(ElchemyActivity.morrisTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
	
	public ElchemyMorrisTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(ElchemyActivity.morrisTypeface);
		this.setBackgroundResource(R.drawable.transparent);
	}
}
