/*
 * Abstract skin whose subclasses fill the protected colour, drawable and text fields in
 * applyTheme(Context); the rest of the class is getters. Many getters are aliases for the same
 * slot, e.g. getMainTextColor, getTitleColor and getDialogTextColor all read colorText1, and every
 * divider drawable getter reads iconRes13, so changing one field changes all of its aliases. The
 * getters return whatever the fields hold, which is 0 until they are set.
 */
package cn.galvizo.acg.theme;

import android.content.Context;

/**
 * One skin: colours and drawables that DayTheme and NightTheme fill from resources. Colour slots:
 * 1 main text, 2 secondary text, 3 hint text, 4 read text, 5 page background, 6 panel, 7 bars,
 * 8 divider, 9 links; accent for dialog buttons, highlight for highlighted text. Drawable slots:
 * header and footer for the bars, 6 group cell, 13 divider, 14 list item, 15 check mark.
 */
public abstract class Theme {
	protected int bgRes;
	protected int headerRes;
	protected int footerRes;

	protected int colorText1;
	protected int colorText2;
	protected int colorText3;
	protected int colorText4;
	protected int colorText5;
	protected int colorText6;
	protected int colorText7;
	protected int colorText8;
	protected int colorText9;
	protected int colorText10;
	protected int colorText11;
	protected int colorText12;
	protected int colorText13;
	protected int colorText14;
	protected int colorText15;
	protected int colorAccent;
	protected int colorHighlight;

	protected int iconRes1;
	protected int iconRes2;
	protected int iconRes3;
	protected int iconRes4;
	protected int iconRes5;
	protected int iconRes6;
	protected int iconRes7;
	protected int iconRes8;
	protected int iconRes9;
	protected int iconRes10;
	protected int iconRes11;
	protected int iconRes12;
	protected int iconRes13;
	protected int iconRes14;
	protected int iconRes15;

	protected String titleText;
	protected String subtitleText;

	public abstract void applyTheme(Context context);

	public int getTextColor() { return colorText1; }
	public int getMainTextColor() { return colorText1; }
	public int getNormalTextColor() { return colorText1; }
	public int getPrimaryTextColor() { return colorText1; }
	public int getPrimaryColor() { return colorText1; }
	public int getTitleColor() { return colorText1; }
	public int getBarTextColor() { return colorText1; }
	public int getToolBarTextColor() { return colorText1; }
	public int getDialogTitleColor() { return colorText1; }
	public int getDialogTextColor() { return colorText1; }

	/**
	 * Content and label text share slot colorText2 with getSubTextColor.
	 */
	public int getSubTextColor() { return colorText2; }
	public int getSecondaryTextColor() { return colorText2; }
	public int getSecondaryColor() { return colorText2; }
	public int getContentTextColor() { return colorText2; }
	public int getLabelColor() { return colorText2; }

	/**
	 * Hint text and sort-header labels share slot colorText3.
	 */
	public int getTertiaryTextColor() { return colorText3; }
	public int getHintTextColor() { return colorText3; }
	public int getSortHeaderColor() { return colorText3; }

	public int getReadTextColor() { return colorText4; }

	/**
	 * Chart and dialog backgrounds use the same page background slot as getBackgroundColor.
	 */
	public int getBackgroundColor() { return colorText5; }
	public int getBgColor() { return colorText5; }
	public int getPageBackground() { return colorText5; }
	public int getPageBackgroundColor() { return colorText5; }
	public int getChartBackgroundColor() { return colorText5; }
	public int getDialogBackgroundColor() { return colorText5; }

	public int getPanelColor() { return colorText6; }
	public int getSectionBackgroundColor() { return colorText6; }

	/**
	 * Bar colour as a colour int, unlike getToolBarBackground, which returns the headerRes
	 * drawable id.
	 */
	public int getBarColor() { return colorText7; }
	public int getBarBgColor() { return colorText7; }
	public int getBarBackgroundColor() { return colorText7; }
	public int getTitleBarBackground() { return colorText7; }

	public int getDividerColor() { return colorText8; }

	public int getLinkTextColor() { return colorText9; }

	/**
	 * Dialog buttons take colorAccent, while the dialog title, text and background use colorText1
	 * and colorText5.
	 */
	public int getDialogButtonColor() { return colorAccent; }

	public int getHighlightColor() { return colorHighlight; }
	public int getHighlightTextColor() { return colorHighlight; }

	/**
	 * These return drawable resource ids, not colours: toolbar and header share headerRes, the
	 * bottom bar uses footerRes and popups use bgRes.
	 */
	public int getToolBarBackground() { return headerRes; }
	public int getHeaderBackgroundRes() { return headerRes; }
	public int getBottomBarBackground() { return footerRes; }
	public int getPopupBackground() { return bgRes; }
	public int getGroupBackgroundRes() { return iconRes6; }
	public int getItemBackgroundRes() { return iconRes14; }
	public int getItemBgResource() { return iconRes14; }
	public int getCheckResource() { return iconRes15; }

	public int getListDivider() { return iconRes13; }
	public int getDividerDrawable() { return iconRes13; }
	/**
	 * The popup flag is ignored; iconRes13 is returned either way.
	 */
	public int getDividerDrawable(boolean popup) { return iconRes13; }
	public int getDividerRes() { return iconRes13; }
	public int getDividerResId() { return iconRes13; }
	public int getDividerBackground() { return iconRes13; }

	/** The page background as "#RRGGBB". */
	public String getHexColor() { return toHex(colorText5); }
	public String getHtmlBackgroundColor() { return toHex(colorText5); }
	public String getHtmlTextColor() { return toHex(colorText1); }

	/**
	 * Drops the alpha byte and pads to six upper-case hex digits, e.g. 0xFF1A2B3C becomes #1A2B3C
	 * and 0x000000FF becomes #0000FF.
	 */
	private static String toHex(int color) {
		return String.format("#%06X", 0xFFFFFF & color);
	}
}
