/*
 * Menu action for a trait slot. If the owner fragment's listener reports research in progress, it
 * marks the trait AVAILABLE, saves and redraws it, then reports the change with the earlier state.
 * A listener that is not researching only gets onDismiss. With no listener, the trait becomes
 * NOT_KNOWN, is saved and redrawn. The circle menu is dismissed in every case.
 */
package com.ralmedor.elchemy.paywall.traits;

import com.ralmedor.elchemy.application.ElchemyCircleMenu;

class UnlockTraitCallback implements com.a.a.a.a.a.d {
    final TraitClickListener owner;
    final TraitState previousState;
    final ElchemyCircleMenu menu;

    UnlockTraitCallback(final TraitClickListener owner, final TraitState previousState, final ElchemyCircleMenu menu) {
        this.owner = owner;
        this.previousState = previousState;
        this.menu = menu;
    }

    @Override
    public void a() {
        if (owner.fragment.listener != null && owner.fragment.listener.isResearching()) {
            owner.fragment.trait.setState(TraitState.AVAILABLE);
            owner.fragment.trait.persist(owner.fragment.getActivity());
            // Redraws before reporting, so the slot already shows AVAILABLE when the listener is
            // called.
            owner.fragment.refresh();
            if (owner.fragment.listener != null) {
                owner.fragment.listener.onResearchSelected(owner.fragment.trait, previousState);
            }
        } else if (owner.fragment.listener != null) {
            owner.fragment.listener.onDismiss();
        } else {
            owner.fragment.trait.setState(TraitState.NOT_KNOWN);
            owner.fragment.trait.persist(owner.fragment.getActivity());
            owner.fragment.refresh();
        }

        menu.dismiss();
    }
}
