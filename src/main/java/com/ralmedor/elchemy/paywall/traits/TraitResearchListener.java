/*
 * Callbacks the trait menu actions use to report research choices.
 */
package com.ralmedor.elchemy.paywall.traits;

public interface TraitResearchListener {
    void onResearchSelected(Trait trait, TraitState previousState);
    void onDismiss();
    boolean isResearching();
}
