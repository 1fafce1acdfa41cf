/*
 * Handles the research-duration dialog for one trait. Cancelling puts back the state the trait had
 * before and redraws its slots. Completing turns the chosen days and hours into an end time, sets
 * a wake-up alarm that broadcasts to ResearchCompleteReceiver, saves the start, end and alarm id
 * on the trait, redraws the slots and spends one free research use if any remain. ResearchStarter
 * later rebuilds the same PendingIntent to cancel that alarm.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ResearchTimeHandler implements ResearchDialogListener{
	final TraitResearchFragment fragment;
	final Trait trait;
	final TraitState state;
	final FragmentActivity activity;
	final ItemGroup group;
	
ResearchTimeHandler(TraitResearchFragment fragment, Trait trait, TraitState state, FragmentActivity activity, ItemGroup group) {
	this.fragment = fragment;
	this.trait = trait;
	this.state = state;
	this.activity = activity;
	this.group = group;
}
/**
 * Action, target class and request code id decide which PendingIntent matches; FLAG_UPDATE_CURRENT
 * overwrites the extras of an existing match with this trait's names and icon.
 */
private PendingIntent createPendingIntent(Context context, int id) {
	Intent intent = new Intent("com.ralmedor.elchemy.traits.RESEARCH_COMPLETE").setClass(context, ResearchCompleteReceiver.class);
	intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_TRAIT_NAME", trait.getName());
	intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_ITEM_NAME", group.getLabel());
	intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_ICON", trait.getLocationIcon());
	return PendingIntent.getBroadcast(context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
}
private void scheduleNotification(Context context, int id, long time, Calendar cal) {
	// RTC_WAKEUP takes wall-clock milliseconds and wakes the device when it fires; time and cal
	// describe the same moment, one for the alarm and one for the toast.
	fragment.alarmManager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent(context, id));
	// Pattern "EEE" is the short day of week, e.g. "14:30 on Tue 05 Mar".
	SimpleDateFormat format = new SimpleDateFormat("HH:mm 'on' EEE dd MMM");
	Toast.makeText(activity, activity.getString(R.string.notification_for) + " " + format.format(cal.getTime()), Toast.LENGTH_LONG).show();
}
@Override
public void onResearchCancelled() {
	// Restores the earlier state, saves it, then refreshes the group and slots so the screen shows
	// that state again.
	trait.setState(state);
	trait.persist(activity);
	group.replaceTrait(trait);
	fragment.showTraitSlots(group);
}
@Override
public void onResearchComplete(int days, double hrs) {
	// Without an activity or alarm manager nothing happens: no alarm, no saved times and no free
	// use spent.
	if(activity != null && fragment.alarmManager != null) {
		Context context = activity.getApplicationContext();
		// The same id is the alarm's request code and is stored on the trait, letting a later
		// cancel find the alarm.
		int id = trait.resolveResearchId(context, null);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, days);
		int hours = 0, minutes = 0;
		double remaining = hrs;
		// Splits hrs into whole hours and then quarter hours, rounding any leftover fraction up to
		// the next 15 minutes. Example: 2.6 gives hours 2, then 0.6 takes three quarters (0.35,
		// 0.1, then below zero), so minutes 45. Negative hrs adds nothing.
		while(remaining >= 1.0) {
			hours++;
			remaining -= 1.0;
		}
		while(remaining > 0.0) {
			minutes += 15;
			remaining -= 0.25;
		}
		// cal began at now, so when is now plus days, hours and minutes.
		cal.add(Calendar.HOUR, hours);
		cal.add(Calendar.MINUTE, minutes);
		long when = cal.getTimeInMillis();
		long start = System.currentTimeMillis();
		// A zero-length duration schedules no alarm, but the times are still saved.
		if(days > 0 || hours > 0 || minutes > 0) {
			scheduleNotification(context, id, when, cal);
		}
		// Saved even for a zero duration, in which case the end lies at about the start.
		trait.setResearchTimes(start, when);
		trait.setResearchId(id);
		trait.persist(context);
		group.replaceTrait(trait);
		fragment.showTraitSlots(group);
		// A free use is spent whenever any remain, whether or not a subscription is held, and the
		// new count is written back through AlchemyDataCache.
		if(fragment.freeResearchRemaining > 0) {
			fragment.freeResearchRemaining --;
			AlchemyDataCache.getInstance().setUsageCount(context, StatsKey.FREE_TRAIT_RESEARCH_REMAINING, fragment.freeResearchRemaining);
		}
	}
}
}
