/*
 * Trait kinds; each name is stored in trait rows and keys the trait's string and drawable lookups.
 */
package com.ralmedor.elchemy.paywall.traits;

public enum TraitType {
    ARMOR_DIVINES,
    ARMOR_EXPLORATION,
    ARMOR_IMPENETRABLE,
    ARMOR_INFUSED,
    ARMOR_REINFORCED,
    ARMOR_STURDY,
    ARMOR_TRAINING,
    ARMOR_WELLFITTED,
    WEAPON_CHARGED,
    WEAPON_DEFENDING,
    WEAPON_INFUSED,
    WEAPON_POWERED,
    WEAPON_PRECISE,
    WEAPON_SHARPENED,
    WEAPON_TRAINING,
    WEAPON_WEIGHTED
}
