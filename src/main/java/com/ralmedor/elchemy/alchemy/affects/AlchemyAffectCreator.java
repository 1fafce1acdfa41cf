/*
 * Parcelable creator behind AlchemyAffect.CREATOR; createFromParcel and newArray pass on to typed
 * helpers that rebuild an affect or allocate an array.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.os.Parcel;
import android.os.Parcelable;

final class AlchemyAffectCreator implements Parcelable.Creator {
    public AlchemyAffect createFromParcel(Parcel parcel) {
        return newAffect(parcel);
    }

    public AlchemyAffect newAffect(Parcel parcel) {
        return new AlchemyAffect(parcel);
    }

    public AlchemyAffect[] newAffectArray(int size) {
        // A negative size gives an empty array rather than an exception.
        return new AlchemyAffect[Math.max(size, 0)];
    }

    public AlchemyAffect[] newArray(int size) {
        return newAffectArray(size);
    }
}
