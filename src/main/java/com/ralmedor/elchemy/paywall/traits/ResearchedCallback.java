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
    /** Menu to dismiss */
    final ElchemyCircleMenu menu;

    /**
     * Constructor saves the click handler, old state and menu.
     *  @param clickHandler The click handler associated with the item.
     *  @param state Associated trait's state.
     *  @param menu Menu to dismiss
     */
    ResearchedCallback(TraitClickListener clickHandler,
                       TraitState state, ElchemyCircleMenu menu) {
        this.clickHandler = clickHandler;
        this.state = state;
        this.menu = menu;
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

        menu.dismiss();
    }
}
