/*
 * Holds one TextView, fixed at construction, and sets its text to a given group name.
 */
package cn.galvizo.acg.page.optional;

import android.widget.TextView;

/**
 * 分组选择页标题上显示的分组名
 */
class TypeTitle {
	private final TextView view;

	TypeTitle(TextView view) {
		this.view = view;
	}

	void setTypeName(String name) {
		view.setText(name);
	}
}
