/*
 * Carries a type, a code and a status as three ints through a Parcel. CREATOR rebuilds the object
 * by reading them back in the same order.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataModel extends BaseModel implements Parcelable, Serializable {

	protected static final String TAG = DataModel.class.getSimpleName();

	private int type = 0;
	public int code = 0;

	/**
	 * Reads type, code, then status; this order must match writeToParcel or the values land in the
	 * wrong fields.
	 */
	protected DataModel(Parcel dp) {
		this.type = dp.readInt();
		this.code = dp.readInt();
		this.status = dp.readInt();
	}

	@Override
	public int describeContents() {
		// 默认返回
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 写序列化类对象参数
		dest.writeInt(type);
		dest.writeInt(code);
		dest.writeInt(status);
	}
	public static final Creator CREATOR = new DataModelCreator();
}
