/*
 * Veto hook that a tab bar consults before changing its selected tab.
 */
package cn.galvizo.sky.libs.tabbar;

import android.widget.TextView;

/**
 * Asked before a tab is selected: -1 cancels the selection, 0 allows it.
 */
public interface OnTabClickInterceptor {
	int beforeTabSelect(TextView tab);
}
