/*
 * Holds the four TextViews of one rank row for a RankStockListHost and hands them back by position
 * through getters.
 */
package cn.galvizo.acg.page.market;

import android.widget.TextView;

class RankBkRowHolder {
	
	final RankStockListHost owner;
	
	private TextView secondView;
	private TextView thirdView;
	private TextView fourthView;
	private TextView firstView;
	
	/**
	 * Views are stored under the constructor's parameter names, so callers must pass them in
	 * first-to-fourth order to read each back from the matching getter.
	 */
	public RankBkRowHolder(RankStockListHost owner, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView){
		this.owner = owner;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.fourthView = fourthView;
		this.firstView = firstView;
	}

	public TextView getFirstView() {
		return firstView;
	}
	
	public TextView getSecondView() {
		return secondView;
	}

	public TextView getThirdView() {
		return thirdView;
	}
	
	public TextView getFourthView() {
		return fourthView;
	}
	
}
