// Stand-in for the item class of the obfuscated circular pop-up menu library com.a.a.a.a.a,
// which no registry serves; written from the app's callers.
package com.a.a.a.a.a;

/**
 * One circle of the menu: a key, a label, an optional icon and an optional press callback.
 */
public class c {
	/** The item's key; the menu itself only needs the label, icon and callback. */
	private final String id;
	private final String label;
	private int iconResId;
	private d listener;

	public c(String id, String label) {
		this.id = id;
		this.label = label;
	}

	/** Sets the icon drawable; 0 means no icon. */
	public void a(int iconResId) {
		this.iconResId = iconResId;
	}

	/** Sets the press callback; null means none. */
	public void a(d listener) {
		this.listener = listener;
	}

	String getLabel() {
		return label;
	}

	int getIconResId() {
		return iconResId;
	}

	d getListener() {
		return listener;
	}
}
