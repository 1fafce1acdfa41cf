/*
 * Checks that SettingsActivity stores each preference where the other screens read it. A
 * preference is reached in one of two ways. tap clicks its row in the preference list. enter calls
 * its change listener and saves the value only if the listener accepts it, which is the order a
 * preference dialog follows. Most tests then start the main screen, or read AlchemyDataCache, to
 * see the stored value take effect.
 */
package com.ralmedor.elchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.application.feedback.FeedbackFragment;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The android.preference classes used here are deprecated, so their warnings are suppressed.
 */
@SuppressWarnings("deprecation")
public class SettingsTest extends AppTestSupport {

	/** Taps the preference's row, as a user does. */
	private static void tap(SettingsActivity settings, String key) {
		ListView list = settings.getListView();
		Preference preference = settings.findPreference(key);
		// Every row is compared by identity with the preference, and a matching row is clicked
		// with its position as the item id. If no row holds the preference, nothing is clicked.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
	}

	/** What a preference's dialog does when the user picks or enters a value. */
	private static void enter(Preference preference, String value) {
		// A rejected value leaves the preference unchanged. Any preference that is not a
		// ListPreference is treated as an EditTextPreference.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
			if (preference instanceof ListPreference) {
				((ListPreference) preference).setValue(value);
			} else {
				((EditTextPreference) preference).setText(value);
			}
		}
	}

	@Test
	public void launchPageIsStoredAndOpensFirst() {
		SettingsActivity settings = start(SettingsActivity.class, null);
		Preference launchPage = settings.findPreference(PrefKey.PREF_LAUNCH_PAGE.name());
		// The summary starts at title_inputs. Entering RUNE_LISTTYPE's name changes the summary,
		// and the next start of the main screen opens the runes screen.
		assertEquals(settings.getString(R.string.title_inputs), launchPage.getSummary());
		enter(launchPage, ActionType.RUNE_LISTTYPE.name());
		assertEquals(settings.getString(R.string.title_runes), launchPage.getSummary());

		assertEquals(settings.getString(R.string.title_runes), startMain().getActionBar().getTitle());
	}

	@Test
	public void checkBoxesAreStoredWhereTheScreensReadThem() {
		SettingsActivity settings = start(SettingsActivity.class, null);
		AlchemyDataCache cache = AlchemyDataCache.getInstance();
		// Each tap toggles the box, and the cache holds 1 when the box is checked and 0 when it is
		// not. Each default passed differs from the expected value, so a missing entry fails the
		// check.
		tap(settings, PrefKey.PRECISE_INVENTORY_ENABLED.name());
		assertTrue(((CheckBoxPreference) settings.findPreference(PrefKey.PRECISE_INVENTORY_ENABLED.name())).isChecked());
		assertEquals(1, cache.getUsageCount(settings, PrefKey.PRECISE_INVENTORY_ENABLED, 0));
		tap(settings, PrefKey.SUBSCRIPTIONS_DISABLED.name());
		assertEquals(1, cache.getUsageCount(settings, PrefKey.SUBSCRIPTIONS_DISABLED, 0));
		tap(settings, PrefKey.PRECISE_INVENTORY_ENABLED.name());
		assertEquals(0, cache.getUsageCount(settings, PrefKey.PRECISE_INVENTORY_ENABLED, 1));
	}

	@Test
	public void feedbackEmailDefaultsToTheAccountAndResets() {
		// A Google account is added to the shadow AccountManager so that the email preference
		// defaults to its name.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("me@example.com", "com.google"));
		SettingsActivity settings = start(SettingsActivity.class, null);
		EditTextPreference email = settings.emailPreference;
		View reset = settings.findViewById(R.id.settings_reset_email);
		assertEquals("me@example.com", email.getSummary());
		assertEquals(View.VISIBLE, reset.getVisibility());

		enter(email, "other@example.com");
		assertEquals("other@example.com", email.getSummary());
		ElchemyActivity main = startMain();
		// The feedback screen shows the stored email, not the account's email.
		FeedbackFragment feedback = show(main, ActionType.FEEDBACK_LISTTYPE);
		assertEquals("other@example.com",
				((EditText) feedback.getView().findViewById(R.id.feedback_email)).getText().toString());

		// typing the account's email back stores it as well
		enter(email, "me@example.com");
		assertEquals("me@example.com", email.getText());
		enter(email, "other@example.com");
		// Reset restores the account's email and hides the reset button.
		reset.performClick();
		assertEquals("me@example.com", email.getText());
		assertEquals(View.GONE, reset.getVisibility());
		// Close finishes only the settings activity, and the main screen stays open.
		settings.findViewById(R.id.settings_close).performClick();
		assertTrue(settings.isFinishing());
		assertFalse(main.isFinishing());
	}
}
