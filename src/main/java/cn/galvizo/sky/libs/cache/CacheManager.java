/*
 * Disk-backed key/value cache in the app cache directory, shared through one static instance. Each
 * cleaned key owns two files: name.0 holds the "type:time" record and name.1 holds the raw bytes,
 * while a newline-separated index file lists the names. The constructor reads the index and every
 * record eagerly. put writes both files at once, but the index reaches disk only through flush or
 * insert. get answers from entries already in memory, otherwise rebuilding one of the requested
 * class from disk.
 */
package cn.galvizo.sky.libs.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存管理器
 * 
 *
 */
public class CacheManager {
	/**
	 * Created on the first getInstance call; the Context passed then is kept and later ones are
	 * ignored.
	 */
	private static CacheManager instance = null;
	private Context context = null;
	
	private String cacheDir = null;//数据缓存目录
	
	private String indexFileName = "cachelist.list";//所有缓存纪录的索引（key列表）
	
	private String indexPath = null;//索引文件(key列表)路径
	
	
	private final String metaSuffix = ".0";//记录的后缀
	private final String dataSuffix = ".1";//数据的后缀
	
	
	/**
	 * Cleaned key names in index order; saveIndex writes exactly this list.
	 */
	private List cachedNames = new ArrayList();//缓存Key列表
	
	/**
	 * Full entries with data, by cleaned key; put stores the caller's own object, not a copy.
	 */
	private Map liveEntries = new HashMap();//缓存 缓存key <--> 值
	
	/**
	 * Type and time only, by cleaned key, held as copies without data.
	 */
	private Map metaCache = new HashMap();//缓存 缓存key <--> 记录
	
	
	
	private CacheManager(Context context){
		this.context = context;
		loadIndex();//初始时，加载索引
	}
	
	/**
	 * 获取实例
	 * 
	 * @param context
	 * @return
	 */
	public static CacheManager getInstance(Context context){
		if(null == instance){
			instance = new CacheManager(context);
		} 
		return instance;
	}
	 
	/**
	 * 初始加载索引
	 */
	private void loadIndex(){
		cacheDir = context.getCacheDir().getAbsolutePath();
		indexPath = cacheDir+File.separator+indexFileName;
		byte[] indexBuf = readFile(indexPath);
		if(null != indexBuf && indexBuf.length > 0){
			String tmpText = new String(indexBuf);
			String[] strArr = tmpText.split("\n");
			cachedNames.clear();
			String name;
			for(int i=0;i<strArr.length;i++){
				name = strArr[i];
				// Blank lines are skipped, so stray newlines in the index add no names.
				if(name.length() > 0){
					cachedNames.add(name);
					String fname = cacheDir+File.separator+strArr[i];
					CacheEntry ce = new CacheEntry();
					// Meta files are read eagerly; a missing one leaves the record's type and time unset.
					loadMeta(ce,fname+metaSuffix);
					metaCache.put(name, ce);
				}
			}
		}
	}
	
	
	/**
	 * 清洁key，去除其中的 :/?&=- 字符
	 * 
	 * @param key
	 * @return
	 */
	private String putCleared(String key){
		if(null == key) return null;
		return key.replaceAll("[:/?&=-]", "");
	}
	
	/**
	 * 存入缓存
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key,CacheEntry value){
		String cacheName = putCleared(key);
		// Skipping names already listed keeps a repeated put from adding a second index line.
		if(!cachedNames.contains(cacheName)){
			cachedNames.add(cacheName);
		} 
		//存入纪录
		String fname = cacheDir+File.separator+cacheName+metaSuffix;
		// With CacheEntry's format, type 2 at time 1500 is written as "2:1500".
		writeFile(fname, value.toRecordString().getBytes());
		//存入数据
		byte[] dataBuf = value.getData();
		fname = cacheDir+File.separator+cacheName+dataSuffix;
		writeFile(fname, dataBuf);
		
		//附带缓存
		metaCache.put(cacheName, value.copy());
		liveEntries.put(cacheName, value);
	}
	
	/**
	 * 保存缓存名单
	 */
	private void saveIndex(){
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i<cachedNames.size();i++){
			sb.append((String)cachedNames.get(i)+"\n");
		}
		writeFile(indexPath, sb.toString().getBytes());
	}
	
	/**
	 * 读取记录
	 * 
	 * @param entry
	 * @param path
	 */
	private void loadMeta(CacheEntry entry,String path){
		if(null != entry){
			byte[] metaBuf = readFile(path);
			// A missing or empty meta file (a write that failed) leaves type and time unset.
			if(null == metaBuf) return;
			// Reverses toRecordString: "2:1500" yields type 2 and time 1500.
			String[] metaArr = new String(metaBuf).split(":");
			String type = metaArr[0];
			String tsp = metaArr[1];
			entry.setType(Integer.parseInt(type));
			entry.setTime(Long.parseLong(tsp));
		}
	}
	
	/**
	 * 提交 (写入到硬盘)
	 */
	public void flush(){
		// Only the index is written here, since put already wrote each record and data file.
		saveIndex();
	}
	
	/**
	 * 根据key获取值
	 * 
	 * @param key
	 * @return
	 */
	public CacheEntry get(String key,Class cacheType){
		CacheEntry rst = null;
		String cacheName = putCleared(key);
		// A live hit returns the stored object whatever cacheType asks for, so its class may
		// differ from the request.
		if(liveEntries.containsKey(cacheName)){
			rst = (CacheEntry) liveEntries.get(cacheName);
		} else if(cachedNames.contains(cacheName)){
			String fname = cacheDir+File.separator+cacheName ;			
			CacheEntry ce = null;
			
			// Classes are matched exactly, so any class not listed here is rebuilt as a plain
			// CacheEntry.
			if(cacheType == JsonEntry.class){
				ce = new JsonEntry();
			} else if(cacheType == BitmapEntry.class){
				ce = new BitmapEntry();
			} else if(cacheType == StringEntry.class){
				ce = new StringEntry();
			} else if(cacheType == RawEntry.class){
				ce = new RawEntry();
			} else if(cacheType == cn.galvizo.sky.libs.http.CacheEntry.class){
				ce = new cn.galvizo.sky.libs.http.CacheEntry();
			} else {
				ce = new CacheEntry();
			}
			
			if(metaCache.containsKey(cacheName)){
				CacheEntry temp = (CacheEntry) metaCache.get(cacheName);
				if(null != temp){
					ce.copyFrom(temp);
				} else {
					loadMeta(ce,fname+metaSuffix);
					metaCache.put(cacheName, ce.copy());
				}
			} else {
				loadMeta(ce,fname+metaSuffix);
				metaCache.put(cacheName, ce.copy());
			}
			//读取数据
			byte[] dataBuf = readFile(fname+dataSuffix);
			ce.setData(dataBuf);
			rst = ce;
			// Caching the rebuilt entry means later calls skip the disk and return this same
			// object.
			liveEntries.put(cacheName, rst);
		}
		return rst;
	}
	
	
	/**
	 * HTTP 回复缓存（ETag/Last-Modified 和正文），按 url 存取
	 */
	public cn.galvizo.sky.libs.http.CacheEntry getEntry(String url){
		CacheEntry entry = get(url, cn.galvizo.sky.libs.http.CacheEntry.class);
		return entry instanceof cn.galvizo.sky.libs.http.CacheEntry ? (cn.galvizo.sky.libs.http.CacheEntry) entry : null;
	}
	
	public boolean contains(String key){
		return cachedNames.contains(putCleared(key));
	}
	
	/**
	 * Writes the entry's files but leaves the on-disk index unchanged until flush.
	 */
	public void update(cn.galvizo.sky.libs.http.CacheEntry entry){
		put(entry.getKey(), entry);
	}
	
	/**
	 * Same as update, then rewrites the index so a later loadIndex finds the name.
	 */
	public void insert(cn.galvizo.sky.libs.http.CacheEntry entry){
		put(entry.getKey(), entry);
		flush();
	}
	
	/**
	 * 写到硬盘文件上面
	 * 
	 * @param file
	 * @param bytes
	 */
	 private void writeFile(File file,byte[] bytes){ 
		// Errors are printed and swallowed, so callers cannot tell whether the bytes reached disk.
		FileOutputStream fos = null;
		try {
			if(!file.exists()){
				file.createNewFile(); 
			}
			fos=new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();		
		} catch (FileNotFoundException e) { 
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(null != fos){
				try { 
					fos.close();
				} catch (IOException e) { 
					e.printStackTrace();
				}
			}
		}
	}
	 
	/**
	 * 写到硬盘文件上面
	 * 
	 * @param path
	 * @param bytes
	 */
	 private  void writeFile(String path,byte[] bytes){
		File file = new File(path);
		writeFile(file,bytes);
	}
	
	
	/**
	 * 从文件中读取数据
	 * 
	 * @param path
	 * @return
	 */
	private byte[] readFile(String path){
		 byte[] buf = null;
		 FileInputStream fis = null;
		 try {
			 fis = new FileInputStream(path);
			 // available() is taken as the file length; a zero-length file gives null just like a
			 // missing one.
			 int size = fis.available(); 
			 if(size > 0){
				 buf = new byte[size];
				 fis.read(buf);
			 } 
		 } catch (FileNotFoundException ex) {
			ex.printStackTrace();
		 } catch (IOException ex) {
			ex.printStackTrace();
			buf = null;
		 } finally {
			 if(null != fis) {
				try {
					fis.close();
				} catch (IOException e) { 
					e.printStackTrace();
				}
			 }
		 }
		return buf;
	}
	
	
	
}
