/*
 * When adapter data changes, resets the owning SwipeListView's state and then tells its swipe
 * handler that the data changed.
 */
package cn.galvizo.sky.libs.widget;

import android.database.DataSetObserver;

class SwipeDataObserver extends DataSetObserver{
	final SwipeListView owner;
	SwipeDataObserver(SwipeListView owner){
		this.owner = owner;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		owner.resetState();
		owner.swipeHandler.notifyChanged();
	}
	
}
