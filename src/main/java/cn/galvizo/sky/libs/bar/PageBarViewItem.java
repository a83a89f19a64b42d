/*
 * Bar item that gives the bar the same view object on every build. createView first detaches it
 * from any earlier parent.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.View;

/**
 * An item shown with a ready-made view.
 */
public class PageBarViewItem extends PageBarMenuEvent {
	private final View itemView;

	public PageBarViewItem(int id, View view) {
		super(id);
		this.itemView = view;
	}

	@Override
	View onCreateView(Context context) {
		return itemView;
	}
}
