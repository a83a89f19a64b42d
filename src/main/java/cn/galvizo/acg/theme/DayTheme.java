/*
 * Fills the inherited Theme fields with the day variants of the background, header and footer,
 * fifteen text colors, the accent and highlight colors, fifteen icon drawables and two labels.
 * Drawables are stored as resource ids, while colors and strings are resolved from the context's
 * resources when applyTheme runs. They therefore hold the values for the configuration in effect
 * at that moment. NightTheme fills the same fields from the matching resources without the _day
 * suffix, and ThemeManager keeps this one under key 0.
 */
package cn.galvizo.acg.theme;

import android.content.Context;

import cn.galvizo.acg.R;

public class DayTheme extends Theme {
	/**
	 * The color and string fields are only valid after this call, and a later configuration change
	 * shows up only if it runs again, as ThemeManager.loadThemes does.
	 */
	public void applyTheme(Context context) {
		this.bgRes = R.drawable.default_bg_day;
		this.headerRes = R.drawable.common_title_day;
		this.footerRes = R.drawable.common_bottom_day;
		
		this.colorText1 = context.getResources().getColor(R.color.text1_day);
		this.colorText2 = context.getResources().getColor(R.color.text2_day);
		this.colorText3 = context.getResources().getColor(R.color.text3_day);
		this.colorText4 = context.getResources().getColor(R.color.text4_day);
		this.colorText5 = context.getResources().getColor(R.color.text5_day);
		this.colorText6 = context.getResources().getColor(R.color.text6_day);
		this.colorText7 = context.getResources().getColor(R.color.text7_day);
		this.colorText8 = context.getResources().getColor(R.color.text8_day);
		this.colorText9 = context.getResources().getColor(R.color.text9_day);
		this.colorText10 = context.getResources().getColor(R.color.text10_day);
		this.colorText11 = context.getResources().getColor(R.color.text11_day);
		this.colorText12 = context.getResources().getColor(R.color.text12_day);
		this.colorText13 = context.getResources().getColor(R.color.text13_day);
		this.colorText14 = context.getResources().getColor(R.color.text14_day);
		this.colorText15 = context.getResources().getColor(R.color.text15_day);
		
		this.colorAccent = context.getResources().getColor(R.color.text_accent_day);
		this.colorHighlight = context.getResources().getColor(R.color.text_highlight_day);
		
		// Icons are stored as resource ids, not drawables, so each use loads the drawable itself.
		this.iconRes1 = R.drawable.btn_back_day;
		this.iconRes2 = R.drawable.btn_back_trade_day;
		this.iconRes3 = R.drawable.btn_back_zixuan_day;
		this.iconRes4 = R.drawable.info_arrow_right_day;
		this.iconRes5 = R.drawable.btn_home_day;
		this.iconRes6 = R.drawable.item_tab_day;
		this.iconRes7 = R.drawable.btn_fenshi_day;
		this.iconRes8 = R.drawable.btn_kline_day;
		this.iconRes9 = R.drawable.btn_trade_day;
		this.iconRes10 = R.drawable.trade_drop_day;
		this.iconRes11 = R.drawable.trade_rise_day;
		this.iconRes12 = R.drawable.header_more_day;
		this.iconRes13 = R.drawable.trade_dot_day;
		this.iconRes14 = R.drawable.item_background_day;
		this.iconRes15 = R.drawable.item_selected_day;

		// The day labels use the text1 strings, while the night theme uses text2.
		this.titleText = context.getResources().getString(R.string.theme_common_text1);
		this.subtitleText = context.getResources().getString(R.string.theme_current_text1);
	}
}
