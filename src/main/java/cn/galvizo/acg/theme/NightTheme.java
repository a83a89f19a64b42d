/*
 * Fills the inherited Theme fields with the night variants, from resources named like the day ones
 * but without the _day suffix: background, header and footer, fifteen text colors, the accent and
 * highlight colors, fifteen icon drawables and two labels. Drawables are kept as resource ids,
 * while colors and strings are read from the context's resources when applyTheme runs.
 * ThemeManager keeps this theme under key 1, next to the day theme under key 0.
 */
package cn.galvizo.acg.theme;

import android.content.Context;

import cn.galvizo.acg.R;

public class NightTheme extends Theme {
	/**
	 * The fields are only valid after this call, and they hold the values of the configuration at
	 * that moment until loadThemes runs again.
	 */
	public void applyTheme(Context context) {
		this.bgRes = R.drawable.default_bg;
		this.headerRes = R.drawable.common_title;
		this.footerRes = R.drawable.common_bottom;

		this.colorText1 = context.getResources().getColor(R.color.text1);
		this.colorText2 = context.getResources().getColor(R.color.text2);
		this.colorText3 = context.getResources().getColor(R.color.text3);
		this.colorText4 = context.getResources().getColor(R.color.text4);
		this.colorText5 = context.getResources().getColor(R.color.text5);
		this.colorText6 = context.getResources().getColor(R.color.text6);
		this.colorText7 = context.getResources().getColor(R.color.text7);
		this.colorText8 = context.getResources().getColor(R.color.text8);
		this.colorText9 = context.getResources().getColor(R.color.text9);
		this.colorText10 = context.getResources().getColor(R.color.text10);
		this.colorText11 = context.getResources().getColor(R.color.text11);
		this.colorText12 = context.getResources().getColor(R.color.text12);
		this.colorText13 = context.getResources().getColor(R.color.text13);
		this.colorText14 = context.getResources().getColor(R.color.text14);
		this.colorText15 = context.getResources().getColor(R.color.text15);

		this.colorAccent = context.getResources().getColor(R.color.text_accent);
		this.colorHighlight = context.getResources().getColor(R.color.text_highlight);

		// Each iconRes number names the same role in both themes, so code can switch themes
		// without changing which field it reads.
		this.iconRes1 = R.drawable.btn_back;
		this.iconRes2 = R.drawable.btn_back_trade;
		this.iconRes3 = R.drawable.btn_back_zixuan;
		this.iconRes4 = R.drawable.info_arrow_right;
		this.iconRes5 = R.drawable.btn_home;
		this.iconRes6 = R.drawable.item_tab;
		this.iconRes7 = R.drawable.btn_fenshi;
		this.iconRes8 = R.drawable.btn_kline;
		this.iconRes9 = R.drawable.btn_trade;
		this.iconRes10 = R.drawable.trade_drop;
		this.iconRes11 = R.drawable.trade_rise;
		this.iconRes12 = R.drawable.header_more;
		this.iconRes13 = R.drawable.trade_dot;
		this.iconRes14 = R.drawable.item_background;
		this.iconRes15 = R.drawable.item_selected;
		
		// The night labels use the text2 strings, paired with the day theme's text1 strings.
		this.titleText = context.getResources().getString(R.string.theme_common_text2);
		this.subtitleText = context.getResources().getString(R.string.theme_current_text2);
		
	}
}
