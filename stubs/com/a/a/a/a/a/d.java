// Stand-in for the press callback of the obfuscated circular pop-up menu library com.a.a.a.a.a,
// which no registry serves; written from the app's callers.
package com.a.a.a.a.a;

/**
 * Called when the user presses the menu item it is attached to.
 */
public interface d {
	void a();
}
