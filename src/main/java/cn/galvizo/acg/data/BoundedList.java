/*
 * Only addFirstEvicting checks maxSize and takes the private lock; inherited ArrayList methods
 * such as add ignore both.
 */
package cn.galvizo.acg.data;

import java.util.ArrayList;

/**
 * 有界队列，数据容量会有固定大小的上限；当队列满的时候，队尾数据会被删除，再在队首添加数据
 * */
public class BoundedList extends ArrayList implements SerializableList {

	private int maxSize = Integer.MAX_VALUE;

	private final Object lock = new Object();

	public BoundedList() {

	}

	public BoundedList(int maxSize) {
		this.maxSize = maxSize;
	}

	public Object addFirstEvicting(Object o) {
		synchronized (lock) {

			Object result = null;

			// Example: with maxSize 3 and three items, the last item is removed and returned, then
			// the new one goes to index 0; below the cap, null is returned.
			if (size() >= maxSize) {
				result = remove(size() - 1);
			}

			add(0, o);
			return result;
		}
	}

}
