/*
 * Maps a price change to a display color. Text is parsed as a percentage, scaled to a fraction,
 * and bucketed into one of five colors from the palette row chosen by AppConfig.pageIndex.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.data.AppConfig;

public class PriceColors{
	///股票涨跌颜色
	// 静态颜色数据，每行对应一个 AppConfig.pageIndex
	private static int[][] PALETTES ={
		{
               0xff9cbf6f,     0xffaaaaaa, 0xffff981e,  0xffff744e, 0xfff95d5b,
		},
		{
                  0xff00a651,0xff646464, 0xffff744e, 0xffe94b35, 0xffba3c2a,
		}

	};
	
	/**
	 * Buckets: below 0, exactly 0, under 0.1, under 0.5, and 0.5 or more map to columns 0 to 4.
	 */
	public static int colorByValue(float v)
	{
		int nColor;
		
		if (v < 0){
			nColor = PALETTES[AppConfig.pageIndex][0];
		}
		else if (v == 0){ // equal
			nColor = PALETTES[AppConfig.pageIndex][1];
		}
		else if (v > 0 && v < 0.1){
			nColor = PALETTES[AppConfig.pageIndex][2];
		}
		else if (v >= 0.1 && v < 0.5){
			nColor = PALETTES[AppConfig.pageIndex][3];
		}
		else{
			nColor = PALETTES[AppConfig.pageIndex][4];
		}
		
		return nColor;
	}
	
	public static int colorByText(String text)
	{
		float fV = 0;
		if (text != null && !text.equals("")){
			try{
				// Divides by 100, so "5" gives 0.05 (column 2) and "20" gives 0.2 (column 3);
				// unparseable text stays 0, the neutral color.
				fV  = Float.valueOf(text)/100.0f;
			}
			catch(Exception e)
			{
			}
		}
		return colorByValue(fV);
		
	}

	public static int colorByPercentText(String text) {
		if(text!= null&&!text.equals(""))
		{
			// A trailing percent sign is removed before parsing, so "5%" colors like "5".
			if(text.endsWith("%"))
			return colorByText(text.replace("%", ""));
		}
		return colorByText(text);
	}
}
