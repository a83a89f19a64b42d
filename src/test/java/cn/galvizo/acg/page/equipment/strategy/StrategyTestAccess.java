package cn.galvizo.acg.page.equipment.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Builds the strategy list and one detail page, for EquipmentPagesTest. */
public class StrategyTestAccess {
	final Context context;
	final ZDLHPage list = new ZDLHPage();
	ZDLHDetailPage detail;

	public StrategyTestAccess(Context context) {
		this.context = context;
		list.convertToView(null, LayoutInflater.from(context), null, null);
	}

	public boolean listed() {
		return ZDLHPage.pageDataList.size() == 3 && list.adapter.getCount() == 3;
	}

	/** The detail of the position-th strategy; returns its watch-list button. */
	public View openDetail(int position) {
		detail = new ZDLHDetailPage();
		detail.setData(ZDLHPage.pageDataList.get(position));
		detail.convertToView(null, LayoutInflater.from(context), null, null);
		return detail.zxgButton;
	}

	public String buttonText() {
		return detail.zxgButton.getText().toString();
	}
}
