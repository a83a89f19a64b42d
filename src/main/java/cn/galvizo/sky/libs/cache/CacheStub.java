/*
 * Empty class with only a no-argument constructor; CacheEntry holds one as extra.
 */
package cn.galvizo.sky.libs.cache;

public class CacheStub {
	
	public CacheStub(){
		
	}
	 
	
}
