/*
 * RawEntry subclass with a private text field that starts null.
 */
package cn.galvizo.sky.libs.cache;

/**
 * 字符串格式
 *
 */
public class StringEntry extends RawEntry {
	
	private String text = null; 
	
}
