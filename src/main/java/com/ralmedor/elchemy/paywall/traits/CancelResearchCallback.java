package com.ralmedor.elchemy.paywall.traits;

import com.a.a.a.a.a.d;
import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
* Cancel Research callback.
*/
class CancelResearchCallback implements d {
    /** Associated click handler */
    final TraitClickListener clickHandler;
    /** Old state */
    final TraitState state;
    /** Menu to dismiss */
    final ElchemyCircleMenu menu;

    /**
     * Constructor saves the click handler, old state and menu.
     *  @param clickHandler The click handler associated with the item.
     *  @param state Associated trait's state.
     *  @param menu Menu to dismiss
     */
    CancelResearchCallback(TraitClickListener clickHandler,
                            TraitState state, ElchemyCircleMenu menu) {
        this.clickHandler = clickHandler;
        this.state = state;
        this.menu = menu;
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

        menu.dismiss();
    }
}
