/*
 * Circle-menu entry that carries an integer id, passed to the superclass as text with a name, plus
 * an icon resource and a click listener.
 */
package com.ralmedor.elchemy.application;

import android.content.Context;

public class ActionCircleItem extends com.a.a.a.a.a.c {
	
	/**
	 * Same id as the string given to the superclass, kept as an int so callers need not parse it.
	 */
	int itemId;

	public ActionCircleItem(int id, int iconResId, String name, com.a.a.a.a.a.d listener) {
		super(String.valueOf(id), name);
		itemId = id;
		a(iconResId);
		a(listener);
	}
	
	/**
	 * Resolves the name from a string resource and then delegates to the other constructor.
	 */
	public ActionCircleItem(Context context, int id, int iconResId, int nameResId, com.a.a.a.a.a.d listener) {
		this(id, iconResId, context.getString(nameResId), listener);
	}
}
