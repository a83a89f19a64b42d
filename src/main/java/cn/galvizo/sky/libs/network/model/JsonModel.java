/*
 * Adds the dataClass name to the HttpModel fields when parcelled; the Parcel constructor reads it
 * after the super fields, in the same order that writeToParcel writes them.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;

/**
 * An HTTP call whose reply text is parsed into a new instance of dataClass, the fully qualified
 * name of a JsonData subclass.
 */
public class JsonModel extends HttpModel {

	public static final Creator CREATOR = new JsonModelCreator();

	public String dataClass = null;

	public JsonModel(String url, String dataClass) {
		super(url);
		this.dataClass = dataClass;
	}

	public JsonModel(Parcel dp) {
		super(dp);
		this.dataClass = dp.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(dataClass);
	}
}
