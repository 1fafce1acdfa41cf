/*
 * Item categories; Trait stores them by name and parses them back with valueOf.
 */
package com.ralmedor.elchemy.paywall.traits;

public enum ItemCategory {
    LIGHT_ARMOR,
    MEDIUM_ARMOR,
    HEAVY_ARMOR,
    WOODEN_WEAPON,
    METAL_WEAPON,
    SHIELD
}
