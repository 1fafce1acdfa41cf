package com.ralmedor.elchemy.paywall.traits;

/**
 * Receives the research duration chosen in ResearchDialogFragment, or its cancellation.
 */
public interface ResearchDialogListener {
    /**
     * Execute the research
     *
     * @param days Time to take for trait research, in days
     * @param hours Time to take for trait research, in hours
     */
    void onResearchComplete(int days, double hours);

    /**
     * Cancel the research
     */
    void onResearchCancelled();

}
