/*
 * Menu action for a trait slot. If the owner fragment's listener reports research in progress, it
 * marks the trait CURRENT, saves it and reports the choice along with the earlier state. If there
 * is a listener that is not researching, it only calls onDismiss. With no listener, it restores
 * and saves the earlier state and redraws the slot. The circle menu is dismissed in every case.
 */
package com.ralmedor.elchemy.paywall.traits;

import com.ralmedor.elchemy.application.ElchemyCircleMenu;

class ActivateTraitCallback implements com.a.a.a.a.a.d {

    final TraitClickListener owner;
    final TraitState previousState;
    final ElchemyCircleMenu menu;

    ActivateTraitCallback(final TraitClickListener owner, final TraitState previousState, final ElchemyCircleMenu menu) {
        this.owner = owner;
        this.previousState = previousState;
        this.menu = menu;
    }

    @Override
    public void a() {
        if (owner.fragment.listener != null && owner.fragment.listener.isResearching()) {
            owner.fragment.trait.setState(TraitState.CURRENT);
            owner.fragment.trait.persist(owner.fragment.getActivity());
            if (owner.fragment.listener != null) {
                owner.fragment.listener.onResearchSelected(owner.fragment.trait, previousState);
            }
        } else if (owner.fragment.listener != null) {
            owner.fragment.listener.onDismiss();
        } else {
            owner.fragment.trait.setState(previousState);
            owner.fragment.trait.persist(owner.fragment.getActivity());
            owner.fragment.refresh();
        }
        menu.dismiss();
    }
}
