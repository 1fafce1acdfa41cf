package com.ralmedor.elchemy.paywall.traits;

import com.a.a.a.a.a.d;
import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
* Cancel Research callback.
*/
class CancelResearchCallback2 implements d {
    /** Associated click handler */
    final TraitClickListener clickHandler;
    /** Old state */
    final TraitState state;
    /** Dialog to dismiss */
    final ElchemyCircleMenu dialog;

    /**
     * Constructor saves the click handler, old state and menu.
     *  @param clickHandler The click handler associated with the item.
     *  @param state Associated trait's state.
     *  @param dialog Callback target dialog
     */
    CancelResearchCallback2(TraitClickListener clickHandler,
                            TraitState state, ElchemyCircleMenu dialog) {
        this.clickHandler = clickHandler;
        this.state = state;
        this.dialog = dialog;
    }

    /**
     * The trait falls back to available only while the listener reports active research;
     * otherwise, including with no listener, it becomes not known.
     */
    @Override
    public void a() {
        if (clickHandler.fragment.listener != null
                && clickHandler.fragment.listener.isResearching()) {
            clickHandler.fragment.trait.setState(TraitState.AVAILABLE);
        } else {
            clickHandler.fragment.trait.setState(TraitState.NOT_KNOWN);
        }
        // Persisted before notifying, so the listener sees the stored state. The old state
        // captured at click time is passed along.
        clickHandler.fragment.trait.persist(clickHandler.fragment.getActivity());

        if (clickHandler.fragment.listener != null) {
            clickHandler.fragment.listener.onResearchSelected(
                    clickHandler.fragment.trait, state);
        }

        // Refreshed after the listener runs, so any changes the listener makes to the trait are
        // shown.
        clickHandler.fragment.refresh();

        dialog.dismiss();
    }
}
