/*
 * Refreshes the owning list's pinned section whenever its adapter data changes or becomes invalid,
 * so the pinned header follows the new data.
 */
package cn.galvizo.sky.libs.widget;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
	final PinnedSectionListView owner;
    PinnedSectionDataObserver(PinnedSectionListView owner) {
    	this.owner = owner;
    }

    @Override
    public void onChanged() {
    	owner.refreshPinnedSection();
    }

    @Override
    public void onInvalidated() {
    	owner.refreshPinnedSection();
    }
}
