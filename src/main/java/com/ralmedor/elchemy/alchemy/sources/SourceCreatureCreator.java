/*
 * Parcelable creator behind SourceCreature.CREATOR. createFromParcel rebuilds a creature through
 * its Parcel constructor, and newArray allocates a typed array. The two public helpers do the same
 * work under other names.
 */
package com.ralmedor.elchemy.alchemy.sources;

import android.os.Parcel;
import android.os.Parcelable;

final class SourceCreatureCreator implements Parcelable.Creator<SourceCreature>{
    
     public SourceCreature createSourceCreature(Parcel in){
         return new SourceCreature(in);
     }
    
     public SourceCreature[] newSourceCreatureArray(int size){
         return new SourceCreature[size];
     }

     @Override
     public SourceCreature createFromParcel(Parcel in){
         return createSourceCreature(in);
     }

     @Override
     public SourceCreature[] newArray(int size){
         return newSourceCreatureArray(size);
     }
}
