/*
 * Parcelable item that can also write itself out through persist.
 */
package com.ralmedor.elchemy.application;

import android.content.Context;
import android.os.Parcelable;

public interface ISaveable extends Parcelable{
	void persist(Context context);
}
