/*
 * Rebuilds SlidingMenu.SavedState from a Parcel through its Parcel constructor and allocates empty
 * arrays of it. The interface methods delegate to the public create methods.
 */
package cn.galvizo.sky.libs.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {

	@Override
	public SlidingMenu.SavedState createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public SlidingMenu.SavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public SlidingMenu.SavedState createState(Parcel source) {
		return new SlidingMenu.SavedState(source);
	}

	public SlidingMenu.SavedState[] createStateArray(int size) {
		return new SlidingMenu.SavedState[size];
	}
}
