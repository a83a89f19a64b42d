/*
 * Holds a name and a data string, both starting empty. They are written to a Parcel in that order,
 * and subclasses fill their state from JSON text through parseJson.
 */
package cn.galvizo.sky.libs.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class JsonData implements Parcelable, Serializable {

	private String name = "";

	private String data = "";

	@Override
	public int describeContents() {
		return 0;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setData(String value) {
		this.data = value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(data);
	}

	public abstract void parseJson(String text);
}
