/*
 * Lets Android rebuild DataModel objects from a Parcel and allocate arrays of them; the interface
 * methods delegate to the typed helpers.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

class DataModelCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel dp) {
		return createDataModel(dp);
	}
	
	@Override
	public Object[] newArray(int size) {
		return newDataModelArray(size);
	}

	public DataModel createDataModel(Parcel dp) {
		return new DataModel(dp);
	}

	public DataModel[] newDataModelArray(int size) {
		return new DataModel[size];
	}
}
