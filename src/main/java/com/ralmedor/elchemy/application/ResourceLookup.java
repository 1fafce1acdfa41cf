/*
 * Maps display names to resource ids in the app's package, using getIdentifier after normalizing
 * the name, with a fallback when nothing matches. toResourceName lower-cases the name, turns
 * spaces into underscores and drops apostrophes and hyphens; the variant lookups join resName, "_"
 * and that normalized variant.
 */
package com.ralmedor.elchemy.application;

import android.content.Context;

import com.ralmedor.elchemy.R;

public class ResourceLookup {

	public static int getDrawableId(Context context, String itemName) {

		String resolvedName = toResourceName(itemName);

		int resId = context.getResources().getIdentifier(resolvedName,
				"drawable", "com.ralmedor.elchemy");

		// getIdentifier returns 0 when nothing matches, so this falls back to the launcher icon.
		if (resId < 1) {
			resId = R.drawable.ic_launcher;
		}

		return resId;
	}

	/**
	 * Example: resName "icon" with variant "Fire Rune" looks up the drawable "icon_fire_rune" and
	 * returns defaultValue if it does not exist.
	 */
	public static int getVariantDrawableId(Context context, String resName,
			String variantName, int defaultValue) {

		String resolvedVariantName = toResourceName(variantName);

		int resId = context.getResources().getIdentifier(
				resName + "_" + resolvedVariantName, "drawable",
				"com.ralmedor.elchemy");

		if (resId < 1) {
			resId = defaultValue;
		}

		return resId;
	}

	public static String getVariantString(Context context, String resName,
			String variantName) {

		String resolvedVariantName = toResourceName(variantName);

		int resId = context.getResources().getIdentifier(
				resName + "_" + resolvedVariantName, "string",
				"com.ralmedor.elchemy");

		// A missing variant shows the "missing" string instead of failing.
		if (resId < 1) {
			resId = R.string.missing;
		}

		return context.getString(resId);
	}

	/**
	 * Example: "Lady's Blue-Smock" becomes "ladys_bluesmock". The name itself is not normalized,
	 * so it must already be in resource form.
	 */
	private static String toResourceName(String itemName) {
		return itemName.toLowerCase().replaceAll(" ", "_")
				.replaceAll("'", "").replaceAll("-", "");
	}
}
