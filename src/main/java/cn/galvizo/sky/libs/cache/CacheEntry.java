/*
 * Holds a cached payload as bytes plus an integer type and a timestamp; toRecordString joins the
 * type and time as "type:time", e.g. "2:1500". copy and copyFrom carry only type and time, never
 * data or extra.
 */
package cn.galvizo.sky.libs.cache;

public class CacheEntry {
	protected byte[] data = null;
	protected long time = 0;
	protected CacheStub extra = null;
	
	protected int type = 0;	 
	
	public void setType(int type){
		this.type = type;		
	}
	
	public int getType(){
		return type;		
	}
	
	public void setTime(long time){
		this.time = time;		
	}
	
	public long getTime(){
		return time;
	}	
	
	public void setData(byte[] data){
		this.data = data;		
	}
	
	public byte[] getData(){
		return data;
	}
	
	public String toRecordString(){
		return getType()+":"+getTime();
	}
	
	public void copyFrom(CacheEntry entry){
		if(entry != null){
			setTime(entry.getTime());
			setType(entry.getType());
		}
	}
	
	public CacheEntry copy(){
		CacheEntry entry = new CacheEntry();
		entry.setTime(getTime());
		entry.setType(getType());
		return entry;
	}
	 
}
