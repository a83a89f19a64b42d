package cn.galvizo.acg.theme;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazy singleton with no synchronization. Only the Context from the first getInstance call is
 * kept.
 */
public class ThemeManager {
	private static ThemeManager instance = null;
	
	private Context context = null;
	private Map themes =  new HashMap();
	
	private ThemeManager(Context context) {
		this.context = context;
		loadThemes();
	}
	
	public static ThemeManager getInstance(Context context) {
		if (ThemeManager.instance == null)
			ThemeManager.instance = new ThemeManager(context);
		return ThemeManager.instance;
	}
	
	/**
	 * Runs when the instance is created, so the themes are there from the first getInstance. Keys:
	 * 0 is day, 1 is night.
	 */
	public void loadThemes() {
		themes.clear();
		DayTheme dt = new DayTheme();
		dt.applyTheme(context);
		themes.put(0, dt);
		NightTheme nt = new NightTheme();
		nt.applyTheme(context);
		themes.put(1, nt);
	}
	
	/**
	 * Returns null for any key other than 0 or 1.
	 */
	public Theme getTheme(int theme) {
		return (Theme)themes.get(theme);
	}
}
