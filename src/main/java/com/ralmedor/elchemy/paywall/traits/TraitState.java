/*
 * Research states of a trait, stored by name in trait rows.
 */
package com.ralmedor.elchemy.paywall.traits;

public enum TraitState {
    RESEARCHED,
    CURRENT,
    AVAILABLE,
    NOT_KNOWN
}
