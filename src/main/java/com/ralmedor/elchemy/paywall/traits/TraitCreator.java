package com.ralmedor.elchemy.paywall.traits;

import android.os.Parcel;
import android.os.Parcelable;

/**
* Trait Creator.
* Recreates the Trait from the Parcel (restore state).
*/
final class TraitCreator implements Parcelable.Creator<Trait> {
    /**
     * Creates a Trait from the parcel
     *
     * @param source Parcel holding attribute data
     * @return Newly created Trait
     */
    public Trait createTrait(Parcel source) {
        return new Trait(source);
    }

    /**
     * Create an empty array of Traits
     *
     * @param size Size of the array
     * @return Newly created array of Traits
     */
    public Trait[] createTraitArray(int size) {
        return new Trait[size];
    }

    /**
     * Delegates so that parcel restoring and direct callers share one creation path.
     */
    @Override
    public Trait createFromParcel(Parcel parcel) {
        return createTrait(parcel);
    }

    @Override
    public Trait[] newArray(int i) {
        return createTraitArray(i);
    }
}
