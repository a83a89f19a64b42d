/*
 * Callback a ScrollingTextHelper uses to report sort taps on headers.
 */
package cn.galvizo.sky.libs.sort;

import android.widget.TextView;

/**
 * Told when a sort header is tapped: type 1 ascending, 2 descending.
 */
public interface OnSortChangeListener {
	void onSortChanged(TextView view, int type);
}
