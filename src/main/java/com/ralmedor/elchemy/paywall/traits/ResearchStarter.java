/*
 * Handles trait-slot choices on the trait-research screen. isResearching allows timed research
 * only when not restricted and a free use remains or the research subscription is held; onDismiss
 * reveals the no-subscription view. onResearchSelected puts the chosen trait into the selected
 * ItemGroup and redraws its spinner row, then either opens the research dialog for a current trait
 * or, when the state passed in was CURRENT, cancels the completion alarm and clears or closes the
 * research times.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralmedor.elchemy.datasource.ResearchRecordUri;

class ResearchStarter implements TraitResearchListener {
	final TraitResearchFragment fragment;
	final boolean restricted;
	
ResearchStarter(TraitResearchFragment fragment, boolean restricted) {
	this.fragment = fragment;
	this.restricted = restricted;
}
@Override
public boolean isResearching() {
	// Example: restricted false, freeResearchRemaining 0 and no subscription gives false;
	// restricted true gives false whatever else holds.
	return !restricted && (fragment.freeResearchRemaining > 0 || fragment.paywall.hasSubscription("com.ralmedor.elchemy.research_notifications"));
}
@Override
public void onDismiss() {
	fragment.noSubscriptionView.setVisibility(View.VISIBLE);
}
@Override
public void onResearchSelected(Trait trait, TraitState state) {
	ItemGroup group = (ItemGroup) fragment.itemSpinner.getSelectedItem();
	if(group != null) {
		group.replaceTrait(trait);
	}
	// Passes the selected view as convertView so an adapter that reuses it rebinds that view in
	// place with the updated group; the returned view is not used.
	fragment.itemSpinner.getAdapter().getView(fragment.itemSpinner.getSelectedItemPosition(), fragment.itemSpinner.getSelectedView(), fragment.itemSpinner);
	if(trait.isCurrent()) {
		fragment.showResearchDialog(group, trait, state);
	}
	else if(TraitState.CURRENT.equals(state)) {
		Context context = fragment.getActivity();
		Intent intent = new Intent("com.ralmedor.elchemy.traits.RESEARCH_COMPLETE").setClass(context, ResearchCompleteReceiver.class);
		intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_TRAIT_NAME", trait.getName());
		intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_ITEM_NAME", group.getLabel());
		intent.putExtra("com.ralmedor.elchemy.traits.EXTRA_ICON", trait.getLocationIcon());
		// Same action, target class and request code as the alarm ResearchTimeHandler sets, so
		// this PendingIntent matches that one and cancel removes the pending alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, trait.resolveResearchId(context, null), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		fragment.alarmManager.cancel(pi);
		// Not yet researched: times become -1 and the trait's research records are deleted;
		// researched: the start stays and the end becomes now, so the record keeps the actual
		// duration.
		if(!trait.isResearched()) {
			trait.setResearchTimes(-1, -1);
			context.getContentResolver().delete(ResearchRecordUri.uri, "trait_id=" + trait.getId(), null);
		}
		else {
			trait.setResearchTimes(trait.getStartTime(), System.currentTimeMillis());
		}
		trait.setResearchId(-1);
		// One persist saves the new times, research id and state together.
		trait.persist(context);
	}
}
}
