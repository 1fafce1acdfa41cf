/*
 * Keys for the user's preferences.
 */
package com.ralmedor.elchemy.application;

public enum PrefKey {
	PREF_LAUNCH_PAGE, PREF_USER_EMAIL, SUBSCRIPTIONS_DISABLED, PRECISE_INVENTORY_ENABLED;
}
