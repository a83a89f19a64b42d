/*
 * Describes an HTTP request by URL, method code, charset and optional parameters. It flattens
 * these into a Parcel so CREATOR can recreate the request.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HttpModel extends BaseModel implements Parcelable, Serializable {

	public static final Creator CREATOR = new HttpModelCreator();
	private String url = "";

	/**
	 * 0 means GET and 1 means POST, as read by isGet and isPost; any other value answers false to
	 * both.
	 */
	private int method = 0;

	private HttpModelParams params = null;

	private String charset = "UTF-8";

	public HttpModel() {
		super();
	}

	public HttpModel(String tag) {
		super();
		this.url = tag;
	}

	/**
	 * Reads method, status, url, charset, then a presence byte; a nonzero byte means a params
	 * object follows.
	 */
	public HttpModel(Parcel dp) {
		// 根据读取信息的顺序进行，需要注意与writeToParcel的顺序一致。
		this.method = dp.readInt();
		this.status = dp.readInt();
		this.url = dp.readString();
		this.charset = dp.readString();
		if (dp.readByte() != 0) {
			this.params = dp.readParcelable(HttpModelParams.class.getClassLoader());
		}
	}

    public HttpModelParams getParams(){
        return params;
    }

    public void setParams(HttpModelParams params){
        this.params = params;
    }
	@Override
	public int describeContents() {
		// 默认返回
		return 0;
	}

	public String getUrl() {
		return url;
	}
	public boolean isGet() {
		return method == 0;
	}

	public boolean isPost() {
		return method == 1;
	}

	/**
	 * Stores the given value as the method code, so setSize(1) makes isPost return true.
	 */
	public void setSize(int size) {
		method = size;
	}

	public void setTag(String tag) {
		this.url = tag;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getCharset() {
		return this.charset;
	}

	/**
	 * 序列化的方法函数。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 写序列化类对象参数
		dest.writeInt(method);
		dest.writeInt(status);
		dest.writeString(url);
		dest.writeString(charset);
		// The 1 or 0 tells the reader whether a params object follows; null params write nothing
		// more.
		dest.writeByte((byte) (params == null ? 0 : 1));
		if (params != null) {
			dest.writeParcelable(params, flags);
		}
	}

}
