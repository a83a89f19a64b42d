/*
 * Holds the four TextViews of one RankStockPage row; each getter returns the view passed in the
 * constructor parameter of the same name.
 */
package cn.galvizo.acg.page.market;

import android.widget.TextView;

class RankStockViewHolder {
	
	final RankStockPage owner;
	
	private TextView secondView;
	private TextView thirdView;
	private TextView fourthView;
	private TextView firstView;
	
	/**
	 * RankStockAdapter passes the views in rotated order, so a getter's name does not match the
	 * layout id of the view it returns.
	 */
	public RankStockViewHolder(RankStockPage owner, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView){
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
