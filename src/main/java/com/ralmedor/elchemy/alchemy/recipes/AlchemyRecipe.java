/*
 * Models a recipe as a list of ingredients whose affects are the ones shared by at least one pair
 * of ingredients. Those affects are computed lazily and used to generate a name, and the recipe
 * can be persisted to the database and moved through a Parcel. The Cursor constructor reads a row
 * and then loads the linked ingredients through the content resolver and the shared data cache.
 * When saving, buildValues writes the name and affect count, and onSaved writes one ingredient
 * link per ingredient under the saved id. setIngredients clears the cached affects, so the next
 * getAffects rebuilds them and refreshes affectCount.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.DbRecipeIngredientLink;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.RecipeIngredientUri;
import com.ralmedor.elchemy.datasource.RecipeUri;
import com.ralmedor.elchemy.trade.IStockOrderTradeable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A recipe is a collection of ingredients.
 */
public class AlchemyRecipe extends ElchemyBean implements IStockOrderTradeable {

    /**
     * Android uses this to rebuild recipes from a Parcel; it ends up in the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AlchemyRecipe> CREATOR = new AlchemyRecipeCreator();

    /**
     * The Parcel constructor stores a fixed-size list from Arrays.asList, so adding to or removing
     * from that list throws UnsupportedOperationException.
     */
    private List<IAlchemyIngredient> ingredients;
    /**
     * Cache of shared affects. Null means not yet computed; getAffects fills it, and
     * setIngredients resets it to null.
     */
    private List<AlchemyAffect> affects;
    private String name = "";
    /**
     * Kept as read from the cursor or parcel until getAffects rebuilds the cache, which sets it to
     * the new affect list size.
     */
    private int affectCount;

    /**
     * Reads the name and affect count from the current row, then loads the linked ingredients.
     * Affects stay null until getAffects is first called.
     */
    public AlchemyRecipe(Context context, Cursor data) {
        super(data);
        this.name = data.getString(data.getColumnIndex("name"));
        this.affectCount = data.getInt(data.getColumnIndex("affect_count"));
        this.loadIngredients(context);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the affects are not
     * transported and are recomputed on demand.
     */
    AlchemyRecipe(Parcel in) {
        setId(in.readLong());
        this.name = in.readString();
        this.affectCount =  in.readInt();
        // The array comes back typed as Parcelable[], so each element is cast on its own instead
        // of casting the whole array.
        Parcelable[] parcels = in.readParcelableArray(IAlchemyIngredient.class.getClassLoader());
        IAlchemyIngredient[] ingredients = new IAlchemyIngredient[parcels.length];
        for (int i = 0; i < ingredients.length; i++) {
            ingredients[i] = (IAlchemyIngredient) parcels[i];
        }
        this.ingredients = Arrays.asList(ingredients);
    }

    public AlchemyRecipe(AlchemySolvent solvent, AlchemyReagent reagent1, AlchemyReagent reagent2) {
        this(null, solvent, reagent1, reagent2, null);
    }

    public AlchemyRecipe(AlchemySolvent solvent, AlchemyReagent reagent1, AlchemyReagent reagent2,
            AlchemyReagent reagent3) {
        this(null, solvent, reagent1, reagent2, reagent3);
    }

    /**
     * Null arguments are skipped, so the solvent is first only when it is given. With a null name
     * the name is generated from the shared affects; with no shared affects the name stays empty.
     */
    public AlchemyRecipe(String name, AlchemySolvent solvent, AlchemyReagent reagent1,
            AlchemyReagent reagent2, AlchemyReagent reagent3) {
        // The delegate starts with an empty list. With a null name it already runs generateName on
        // that empty list, which leaves the name empty and the affect count at zero.
        this(name, null);
        List<IAlchemyIngredient> ingredients = new ArrayList<>();
        if (solvent != null) {
            ingredients.add(solvent);
        }
        if (reagent1 != null) {
            ingredients.add(reagent1);
        }
        if (reagent2 != null) {
            ingredients.add(reagent2);
        }
        if(reagent3 != null) {
            ingredients.add(reagent3);
        }
        this.setIngredients(ingredients);
        // Second naming pass, now with the real ingredients. setIngredients has just cleared the
        // cached affects, so they are recomputed from the new list.
        if (name == null) {
            generateName();
        }
    }

    public AlchemyRecipe(String name, List<IAlchemyIngredient> ingredients) {
        this.setIngredients(ingredients);
        if (name == null) {
            generateName();
        }
        else {
            this.name = name;
        }
    }

    /**
     * Drops everything up to and including the first space, so "Increase Armor" gives "Armor". A
     * name without a space comes back whole, because indexOf returns -1 and substring(0) keeps
     * everything.
     */
    private String affectLabel(AlchemyAffect affect) {
        String label = affect.getName();
        return label.substring(label.indexOf(" ") + 1);
    }

    private void loadIngredients(Context context) {
        this.ingredients = new ArrayList<>();
        // Selects the link rows whose recipe column equals this recipe's id; each row's ingredient
        // id is then resolved through the shared cache.
        Cursor cursor = context.getContentResolver().query(
                RecipeIngredientUri.uri, null, "recipe=" + getId(), null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex("ingredient"));
                IAlchemyIngredient ingredient = AlchemyDataCache.getInstance()
                        .findIngredient(context, id);
                // Ids the cache cannot resolve are skipped, so the list can be shorter than the
                // number of link rows.
                if (ingredient != null) {
                    this.ingredients.add(ingredient);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * A single shared affect gives its label plus " Poison" or " Buff", depending on its sign.
     * With several, the larger side names the recipe and ties go to the buff side. For example,
     * two negatives and one positive give "Weakened A, B Poison", and one of each gives "Toxic C
     * Buff". Label order follows the affect list, which comes from a HashSet.
     */
    private void generateName() {
        getAffects();
        // With no shared affects the current name is left as it is.
        if (affects.size() > 0) {
            if (affects.size() == 1) {
                this.name = affectLabel(affects.get(0)) +
                        (affects.get(0).isNegative() ? " Poison" : " Buff");
            } else {
                List<AlchemyAffect> goodAffects = new ArrayList<>();
                List<AlchemyAffect> badAffects = new ArrayList<>();
                for (AlchemyAffect affect : affects) {
                    if (affect.isNegative()) {
                        badAffects.add(affect);
                    } else {
                        goodAffects.add(affect);
                    }
                }

                StringBuilder nameBuilder = new StringBuilder();
                if (badAffects.size() > goodAffects.size()) {
                    if (goodAffects.size() > 0) {
                        nameBuilder.append("Weakened ");
                    }
                    nameBuilder.append(affectLabel(badAffects.get(0)));
                    for (int i = 1; i < badAffects.size(); i++) {
                        nameBuilder.append(", ");
                        nameBuilder.append(affectLabel(badAffects.get(i)));
                    }
                    nameBuilder.append(" Poison");
                } else {
                    // goodAffects cannot be empty here: there are at least two affects and the bad
                    // ones do not outnumber the good, so at least one is positive.
                    if (badAffects.size() > 0) {
                        nameBuilder.append("Toxic ");
                    }
                    nameBuilder.append(affectLabel(goodAffects.get(0)));
                    for (int i = 1; i < goodAffects.size(); i++) {
                        nameBuilder.append(", ");
                        nameBuilder.append(affectLabel(goodAffects.get(i)));
                    }
                    nameBuilder.append(" Buff");
                }

                this.name = nameBuilder.toString();
            }
        }
    }

    @Override
    protected ContentValues buildValues(Context context, SQLiteDatabase database, ContentValues values) {
        // affectCount is refreshed only by getAffects, so that must have run since the last
        // setIngredients for the stored count to match the ingredients.
        values.put("name", name);
        values.put("affect_count", affectCount);
        return values;
    }

    @Override
    protected String getTableName() {
        return "recipe";
    }

    @Override
    protected Uri getContentUri() {
        return RecipeUri.uri;
    }

    public List<IAlchemyIngredient> getIngredients() {
        return ingredients;
    }

    @Override
    protected void onSaved(Context context, SQLiteDatabase database, long id) {
        // Given the saved row's id, writes one link row per ingredient, in list order, through the
        // same database handle.
        for (IAlchemyIngredient ingredient : ingredients) {
            new DbRecipeIngredientLink.RecipeIngredientConnector(id,
                    ingredient.getId()).save(context, database);
        }
    }

    @Override
    public void onChanged(AlchemyDataCache cache) {
        cache.updateRecipe(this);
    }

    public void setIngredients(List<IAlchemyIngredient> ingredients) {
        if (ingredients != null) {
            this.ingredients = ingredients;
        } else {
            this.ingredients = new ArrayList<>();
        }
        // Clearing the cache makes the next getAffects and generateName work from the new list
        // rather than stale affects.
        this.affects = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the name and the ingredient count, and hashCode uses only the
        // name, so equal recipes always hash alike. A HashSet of recipes therefore merges any two
        // with the same name and the same number of ingredients.
        return obj != null && (obj instanceof AlchemyRecipe) &&
               this.name.equals(((AlchemyRecipe) obj).getName()) &&
               this.ingredients.size() == ((AlchemyRecipe) obj).getIngredients().size();
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public int getLocationIcon() {
        // Chooses the icon from the name prefix. Generated names start with "Toxic" for mixed
        // buffs, or otherwise with the first label. "Weakened" poisons and other labels fall back
        // to the generic recipe icon.
        int icon = R.drawable.ic_recipes;
        if (name.startsWith("Toxic")) {
            icon = R.drawable.vial_toxic;
        } else if (name.startsWith("Health")) {
            icon = R.drawable.vial_health;
        } else if (name.startsWith("Magicka")) {
            icon = R.drawable.vial_magicka;
        } else if (name.startsWith("Stamina")) {
            icon = R.drawable.vial_stamina;
        }
        return icon;
    }

    public List<AlchemyAffect> getAffects() {
        if (affects == null) {
            Set<AlchemyAffect> affectSet = new HashSet<>();
            // Visits each unordered pair once (j > i) and keeps the affects both ingredients
            // share; the set merges duplicates across pairs. For example, A{x,y}, B{y,z} and C{z}
            // give {y} from A-B, nothing from A-C and {z} from B-C, so two affects.
            for (int i = 0; i < this.ingredients.size(); i++) {
                for (int j = i + 1; j < this.ingredients.size(); j++) {
                    List<AlchemyAffect> ingredientAffects = this.ingredients.get(i).getAffects();
                    // If the first ingredient of a pair has a null affect list, that pair is
                    // skipped.
                    if (ingredientAffects != null) {
                        Set<AlchemyAffect> pairSet = new HashSet<>(ingredientAffects);
                        pairSet.retainAll(this.ingredients.get(j).getAffects());
                        affectSet.addAll(pairSet);
                    }
                }
            }
            this.affects = new ArrayList<>(affectSet);
            // Keeps the persisted count in step with the list just computed.
            affectCount = affects.size();
        }
        return affects;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getTradeableType() {
        return 8802;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, name, affect count, then the
        // ingredients as a Parcelable array.
        dest.writeLong(getId());
        dest.writeString(this.name);
        dest.writeInt(this.affectCount);
        dest.writeParcelableArray(this.ingredients
                .toArray(new IAlchemyIngredient[this.ingredients.size()]), 0);
    }
}
