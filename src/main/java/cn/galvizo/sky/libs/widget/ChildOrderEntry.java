/*
 * Pairs a View with an int order so that sorting a collection of entries puts larger orders first.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;

class ChildOrderEntry implements Comparable{
	
	public int order;
	public View view;
	final SwipeDismissController owner;

	public ChildOrderEntry(SwipeDismissController owner, int order, View view){
		this.owner = owner;
		this.order = order;
		this.view = view;
	}
	
	public int compareByOrder(ChildOrderEntry another){
		// Comparing an entry with order 5 against one with order 2 gives 2 - 5 = -3, so the entry
		// with 5 sorts before the entry with 2.
		return another.order - this.order; //逆序
	}

	@Override
	public int compareTo(Object another) {
		return compareByOrder((ChildOrderEntry)another);
	}
}
