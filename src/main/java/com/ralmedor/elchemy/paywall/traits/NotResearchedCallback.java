package com.ralmedor.elchemy.paywall.traits;

import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
 * Not researched always resets the trait to NOT_KNOWN and saves it, whether or not a listener is set.
 */
class NotResearchedCallback implements com.a.a.a.a.a.d {
    final TraitClickListener owner;
    final TraitState previousState;
    final ElchemyCircleMenu menu;

    NotResearchedCallback(final TraitClickListener owner, final TraitState previousState, final ElchemyCircleMenu menu) {
        this.owner = owner;
        this.previousState = previousState;
        this.menu = menu;
    }

    @Override
    public void a() {

        // The trait is set and persisted before the list refreshes and before the listener runs,
        // so both see NOT_KNOWN.
        owner.fragment.trait.setState(TraitState.NOT_KNOWN);
        owner.fragment.trait.persist(owner.fragment.getActivity());
        owner.fragment.refresh();
        if (owner.fragment.listener != null) {
            // The listener gets the state from before the menu opened, not NOT_KNOWN, which the
            // trait already holds.
            owner.fragment.listener.onResearchSelected(owner.fragment.trait, previousState);
        }
        // The menu is dismissed last, whether or not a listener was told.
        menu.dismiss();
    }
}
