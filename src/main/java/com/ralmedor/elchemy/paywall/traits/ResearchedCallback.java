package com.ralmedor.elchemy.paywall.traits;

import com.a.a.a.a.a.d;
import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
* Researched callback
*/
class ResearchedCallback implements d {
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
    ResearchedCallback(TraitClickListener clickHandler,
                       TraitState state, ElchemyCircleMenu dialog) {
        this.clickHandler = clickHandler;
        this.state = state;
        this.dialog = dialog;
    }

    /**
     * The state captured at click time is passed to the listener as the old state. The trait is
     * persisted before the listener sees it.
     */
    @Override
    public void a() {
        clickHandler.fragment.trait.setState(TraitState.RESEARCHED);
        clickHandler.fragment.trait.persist(clickHandler.fragment.getActivity());
        clickHandler.fragment.refresh();

        // The listener is optional; the menu is dismissed either way.
        if (clickHandler.fragment.listener != null) {
            clickHandler.fragment.listener.onResearchSelected(
                    clickHandler.fragment.trait, state);
        }

        dialog.dismiss();
    }
}
