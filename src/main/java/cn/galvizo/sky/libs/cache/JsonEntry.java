/*
 * StringEntry subclass holding fastjson object and array fields, both starting null.
 */
package cn.galvizo.sky.libs.cache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON格式
 *
 */
public class JsonEntry extends StringEntry {
	
	private JSONObject jsonObject = null;
	private JSONArray jsonArray = null;	
	
}
