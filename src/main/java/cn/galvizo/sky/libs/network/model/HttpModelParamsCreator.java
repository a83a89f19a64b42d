/*
 * Lets Android rebuild HttpModelParams objects from a Parcel through their Parcel constructor and
 * allocate arrays of them; the interface methods delegate to the typed helpers.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

class HttpModelParamsCreator implements Parcelable.Creator {

	public HttpModelParams createHttpModelParams(Parcel dp) {
		return new HttpModelParams(dp);
	}

	@Override
	public Object[] newArray(int size) {
		return newHttpModelParamsArray(size);
	}

	public HttpModelParams[] newHttpModelParamsArray(int size) {
		return new HttpModelParams[size];
	}

	@Override
	public Object createFromParcel(Parcel dp) {
		return createHttpModelParams(dp);
	}
}
