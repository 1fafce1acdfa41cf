package com.ralmedor.elchemy.paywall.traits;

import android.view.View;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ElchemyCircleMenu;

/**
* Handles when a trait is clicked (on).
*/
class TraitClickListener implements View.OnClickListener {
    /** Associated fragment */
    final TraitFragment fragment;

    /**
     * Constructor saves the trait fragment it is associated with.
     *
     * @param fragment Fragment creating the TraitClickListener.
     */
    TraitClickListener(TraitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ElchemyCircleMenu menu = new ElchemyCircleMenu(fragment.getActivity(),
                fragment.trait.getLocationIcon(), fragment.trait.getName());

        // Current state of the trait
        TraitState state = fragment.trait.getState();
        // Add the research menu items depending on the current state
        menu.addItem(1, R.drawable.ic_research,
                R.string.researched, new ResearchedCallback(this, state, menu));

        // Research state options are only offered when the flag is not set
        if (!fragment.allowResearch) {
            // A trait that is current or has any end time is offered cancellation; otherwise it is
            // offered activation.
            if (state.equals(TraitState.CURRENT) || fragment.trait.getEndTime() > 0) {
                menu.addItem(5, R.drawable.ic_available_research,
                        R.string.cancel_research, new CancelResearchCallback(this, state, menu));
            } else {
                menu.addItem(2, R.drawable.ic_current_research,
                        R.string.current_research, new ActivateTraitCallback(this, state, menu));
            }

            menu.addItem(3, R.drawable.ic_available_research,
                    R.string.available_for_research, new UnlockTraitCallback(this, state, menu));
        }
        menu.addItem(0, R.drawable.ic_no_research,
                R.string.not_researched, new NotResearchedCallback(this, state, menu));

        menu.show(fragment.anchorView);
    }
}
