/*
 * Fills public fields from a JSON reply whose top level carries "code" and "msg" and whose "data"
 * array holds the record. Only the first element of that array is read. The fields keep their
 * initial values when data is null. The keys "type", "author", "newsid" and "content" overwrite
 * their field only when present, while "title" is always read from the first element.
 */
package cn.galvizo.acg.data.json;

import cn.galvizo.sky.libs.network.data.JsonData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class InfoDetailJson extends JsonData {
	public int code = -1;
	public String message = "未知错误";
	public String title = "";
	public String content = "";
	public String type = "";
	public String author = "";
	public String newsId = "";

	@Override
	public void parseJson(String data) {
		if (data == null)
			return;
		JSONObject jsObj;
		try {
			// A null result from parsing or a missing "data" array is not a JSONException, so both
			// are checked before use.
			jsObj = JSON.parseObject(data);
			if (jsObj == null)
				return;
			// getIntValue gives 0 for a missing "code", so a reply without it turns the -1 default
			// into 0.
			code = jsObj.getIntValue("code");
			message = jsObj.getString("msg");

			JSONArray dArray = jsObj.getJSONArray("data");
			if (dArray != null && dArray.size() > 0) {
				JSONObject dobj = dArray.getJSONObject(0);
				title = dobj.getString("title");
				if (dobj.containsKey("type"))
					type = dobj.getString("type");
				if (dobj.containsKey("author"))
					author = dobj.getString("author");
				if (dobj.containsKey("newsid"))
					newsId = dobj.getString("newsid");
				if (dobj.containsKey("content"))
					content = dobj.getString("content");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
