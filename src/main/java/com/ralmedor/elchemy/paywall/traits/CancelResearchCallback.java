package com.ralmedor.elchemy.paywall.traits;

import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
 * Cancelling always resets the trait to NOT_KNOWN and saves it, whether or not a listener is set.
 */
class CancelResearchCallback implements com.a.a.a.a.a.d {
    final TraitClickListener owner;
    final TraitState targetState;
    final ElchemyCircleMenu callback;

    CancelResearchCallback(final TraitClickListener owner, final TraitState targetState, final ElchemyCircleMenu callback) {
        this.owner = owner;
        this.targetState = targetState;
        this.callback = callback;
    }

    @Override
    public void a() {

        owner.fragment.trait.setState(TraitState.NOT_KNOWN);
        owner.fragment.trait.persist(owner.fragment.getActivity());
        owner.fragment.refresh();
        if (owner.fragment.listener != null) {
            owner.fragment.listener.onResearchSelected(owner.fragment.trait, targetState);
        }
        callback.dismiss();
    }
}
