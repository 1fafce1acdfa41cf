/*
 * Rebuilds recipes from a Parcel for Android's Parcelable machinery. The two Creator methods
 * forward to helpers that call the recipe's Parcel constructor or allocate a typed array.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.os.Parcel;
import android.os.Parcelable;

final class AlchemyRecipeCreator implements Parcelable.Creator<AlchemyRecipe> {

    public AlchemyRecipe createRecipe(Parcel source) {
        return new AlchemyRecipe(source);
    }

    public AlchemyRecipe[] newRecipeArray(int size) {
        return new AlchemyRecipe[size];
    }

    @Override
    public AlchemyRecipe createFromParcel(Parcel source) {
        return createRecipe(source);
    }

    @Override
    public AlchemyRecipe[] newArray(int size) {
        return newRecipeArray(size);
    }
}
