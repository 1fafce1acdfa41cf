/*
 * Parcelable creator behind SourceLocation.CREATOR. createFromParcel rebuilds a location through
 * its Parcel constructor, and newArray allocates a typed array. The two public helpers do the same
 * work under other names.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.os.Parcel;
import android.os.Parcelable;

final class SourceLocationCreator implements Parcelable.Creator<SourceLocation>{
    
     public SourceLocation createSourceLocation(Parcel in){
         return new SourceLocation(in);
     }
    
     public SourceLocation[] newSourceLocationArray(int size){
         return new SourceLocation[size];
     }

     @Override
     public SourceLocation createFromParcel(Parcel in){
         return createSourceLocation(in);
     }

     @Override
     public SourceLocation[] newArray(int size){
         return newSourceLocationArray(size);
     }
}
