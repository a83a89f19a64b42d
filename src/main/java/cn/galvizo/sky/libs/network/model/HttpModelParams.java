/*
 * Collects request parameters in a map and turns them into a list of name/value pairs or a URL
 * query string. The map is the only state written to and read from a Parcel, so both directions
 * stay in step.
 */
package cn.galvizo.sky.libs.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class HttpModelParams implements Parcelable, Serializable {

    public static final Creator CREATOR = new HttpModelParamsCreator();
    
    /**
     * put only adds String keys and values, and both converters cast each entry back to String.
     */
    private Map params = new HashMap();

	public HttpModelParams() {
		super();
	}

	/**
	 * readMap fills the map created by the field initializer, which has already run when this body
	 * starts.
	 */
	public HttpModelParams(Parcel dp) {
		// 根据读取信息的顺序进行，需要注意与writeToParcel的顺序一致
		dp.readMap(this.params, String.class.getClassLoader());
	}

	public void put(String key, String value) {
		this.params.put(key, value);
	}

	/**
	 * 实现describeContents接口 内容接口描述，默认返回0
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public List toNameValuePairs() {
		List list = new ArrayList();

		Set entries = this.params.entrySet();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Entry e = (Entry) iterator.next();
			list.add(new BasicNameValuePair((String) e.getKey(), (String) e.getValue()));
		}

		return list;
	}

	/**
	 * Builds "?k1=v1&k2=v2" with each value URL-encoded and each key left as is. An empty map
	 * yields an empty string. Example: {a:"x y"} gives "?a=x+y", and the pair order follows
	 * HashMap iteration.
	 */
	public String toQueryString() {
		StringBuilder sb = new StringBuilder();

		boolean isFirst = true;
		Set entries = this.params.entrySet();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Entry e = (Entry) iterator.next();
			if (isFirst) {
				isFirst = false;
				sb.append('?');
			} else {
				sb.append('&');
			}

			sb.append((String) e.getKey());
			sb.append('=');
			sb.append(URLEncoder.encode((String) e.getValue()));
		}

		return sb.toString();
	}

	/**
	 * 实现Parcelable接口 序列化方法
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 写序列化类对象参数
		dest.writeMap(params);
	}

}
