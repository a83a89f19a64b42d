/*
 * Holds the name, price, change and extra TextViews plus the icon of one sector row for a
 * RankBkListHost, and returns each through its own getter.
 */
package cn.galvizo.acg.page.market;

import android.widget.ImageView;
import android.widget.TextView;

class RankBkViewHolder {
	
	final RankBkListHost owner;
	
	private TextView nameView;
	private TextView priceView;
	private TextView changeView;
	private TextView extraView;
	private ImageView iconView;
	
	/**
	 * The parameter named extra is stored as extraView; each getter returns its view exactly as it
	 * was passed.
	 */
	public RankBkViewHolder(RankBkListHost owner, TextView nameView,	TextView priceView,	TextView changeView,	TextView extra,ImageView iconView){
		this.owner = owner;
		this.nameView = nameView;
		this.priceView = priceView;
		this.changeView = changeView;
		this.extraView = extra;
		this.iconView = iconView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getPriceView() {
		return priceView;
	}

	public TextView getChangeView() {
		return changeView;
	}
	
	public TextView getExtraView() {
		return extraView;
	}
	
    public ImageView getIconView() {
		return iconView;
	}
}
