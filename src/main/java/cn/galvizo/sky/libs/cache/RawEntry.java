package cn.galvizo.sky.libs.cache;

/**
 * Raw 格式
 *
 */
public class RawEntry extends CacheEntry {
	 
	
	
}
