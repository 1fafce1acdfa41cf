/*
 * Item types a trait belongs to. The name filters trait queries, keys label and icon lookups and
 * is stored in trait rows, so renaming a constant breaks parsing of existing data.
 */
package com.ralmedor.elchemy.paywall.traits;

public enum ItemType {
    BREECHES,
    EPAULETS,
    GLOVES,
    HAT,
    ROBE,
    SASH,
    SHOES,
    ARM_COPS,
    BELT,
    BOOTS,
    BRACERS,
    GUARDS,
    HELMET,
    JACK,
    CUIRASS,
    GAUNTLETS,
    GIRDLE,
    GREAVES,
    HELM,
    PAULDRON,
    SABATONS,
    AXE,
    BATTLE_AXE,
    BOW,
    DAGGER,
    FIRE_STAFF,
    FROST_STAFF,
    GREATSWORD,
    HAMMER,
    HEALING_STAFF,
    LIGHTNING_STAFF,
    MAUL,
    SWORD,
    SHIELD
}
