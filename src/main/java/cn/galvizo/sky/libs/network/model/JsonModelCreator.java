/*
 * Lets Android rebuild JsonModel objects from a Parcel through JsonModel's Parcel constructor and
 * allocate arrays of them; the interface methods delegate to the typed helpers.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

class JsonModelCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel dp) {
		return createJsonModel(dp);
	}
	
	@Override
	public Object[] newArray(int size) {
		return newJsonModelArray(size);
	}

	public JsonModel createJsonModel(Parcel dp) {
		return new JsonModel(dp);
	}

	public JsonModel[] newJsonModelArray(int size) {
		return new JsonModel[size];
	}
}
