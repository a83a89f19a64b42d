/*
 * Lets Android rebuild HttpModel objects from a Parcel and allocate arrays of them; the interface
 * methods delegate to the typed helpers.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

class HttpModelCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel dp) {
		return createHttpModel(dp);
	}
	
	@Override
	public Object[] newArray(int size) {
		return newHttpModelArray(size);
	}

	public HttpModel createHttpModel(Parcel dp) {
		return new HttpModel(dp);
	}

	public HttpModel[] newHttpModelArray(int size) {
		return new HttpModel[size];
	}
}
