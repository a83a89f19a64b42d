/*
 * Raw entry that decodes its bytes to a Bitmap on the first getBitmap call and returns that same
 * Bitmap afterwards.
 */
package cn.galvizo.sky.libs.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片格式
 *
 */
public class BitmapEntry extends RawEntry {
	
	private Bitmap bitmap = null;
	
	 
	public BitmapEntry(){
		super();		 
	}
	
	public Bitmap getBitmap(){
		if(null == data){
			return null;
		}
		if(null == bitmap){
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return bitmap;
	}

}
