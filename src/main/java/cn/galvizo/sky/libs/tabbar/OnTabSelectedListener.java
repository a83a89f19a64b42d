/*
 * Callback a tab bar uses to report the newly selected tab and its index.
 */
package cn.galvizo.sky.libs.tabbar;

import android.widget.TextView;

/**
 * Told when a tab is selected.
 */
public interface OnTabSelectedListener {
	void onTabSelected(TextView tab, int index);
}
