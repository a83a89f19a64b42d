/*
 * Bar item drawn as a centred, unscaled icon.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An icon item.
 */
public class PageBarIconItem extends PageBarMenuEvent {
	private final int iconRes;

	public PageBarIconItem(int id, int iconRes) {
		super(id);
		this.iconRes = iconRes;
	}

	@Override
	View onCreateView(Context context) {
		ImageView iv = new ImageView(context);
		iv.setImageResource(iconRes);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		// Ten density-independent pixels of side padding: 10 pixels at density 1, 30 at density 3.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		iv.setPadding(pad, 0, pad, 0);
		return iv;
	}
}
