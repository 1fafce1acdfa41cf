/*
 * Builds one selectable item group. Its icon and label come from resource lookups keyed by
 * category and type names. Its traits are loaded once at construction from the trait content
 * provider, filtered by item type and ordered by trait type. Callers read the list, swap in
 * updated traits and count how many are researched.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.datasource.TraitUris;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {

    private ItemType itemType;

    private String label;

    private ItemCategory category;

    private int iconId;

    private List<Trait> traits;

    public ItemGroup(Context context, ItemType type, ItemCategory category) {
        // The drawable name joins category and type, so LIGHT_ARMOR with HAT looks up
        // LIGHT_ARMOR_HAT.
        iconId = ResourceLookup.getDrawableId(context, category.name() + "_" + type.name());
        label = ResourceLookup.getVariantString(context, "item", type.name());
        itemType = type;
        this.category = category;
        this.traits = new ArrayList<>();
        loadTraits(context);
    }

    private void loadTraits(Context context) {
        // Sorting by trait_type keeps slot order stable; TraitResearchFragment.showTraitSlots
        // places the first eight entries in fixed slots.
        Cursor cursor = context.getContentResolver().query(TraitUris.uri, null, "item_type=\'" + itemType.name() +"'", null, "trait_type asc");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    //Found ourselves an entry
                    traits.add(new Trait(context, cursor));
                } while (cursor.moveToNext());
            }
        } else {
            Log.e("Elchemy", "Couldnt open a trait cursor for " + label);
        }
        if (cursor != null) {
            cursor.close();
        }

    }

    public List<Trait> getTraits() {
        return traits;
    }

    /**
     * Matching uses Trait.equals, which compares ids. If no stored trait has that id, indexOf
     * gives -1 and set throws IndexOutOfBoundsException.
     */
    public void replaceTrait(Trait current) {
        int index = traits.indexOf(current);
        traits.set(index, current);
    }

    public String getLabel() {
        return label;
    }

    public int getIconId() {
        return iconId;
    }

    public ItemCategory getCategory() {
        return category;
    }

    /**
     * Counts only traits in the RESEARCHED state; CURRENT and AVAILABLE traits are not included.
     */
    public int countResearched() {
        int tc = 0;
        for (Trait t : traits) {
            tc = t.isResearched() ? tc + 1 : tc;
        }
        return  tc;
    }

}
