/*
 * Converts icon markup in text. restoreImageTags turns image tags into single icon characters at
 * code point 0xFFE00 plus the icon number. convertIconCodesToText turns such characters in the
 * range 0xFFE01 to 0xFFE1E into "[n]" text.
 */
package cn.galvizo.acg.page.buyclub;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextIconUtil {

	/**
	 * 将自定义图片标签替换为对应的表情字符
	 * 
	 * @param regx
	 *            待转换的源
	 * @return 替换后的字符串
	 */
	public static String restoreImageTags(String regx) {
		if (regx == null || regx.equals("")) {
			return regx;
		}
		// The first pass only collects the numbers from "/N.png'" pieces, in order of appearance,
		// e.g. "/12.png'" yields 12.
		Pattern p = Pattern.compile("/[0-9]+\\.png'");
		Matcher m = p.matcher(regx);
		ArrayList<Integer> arCode = new ArrayList<Integer>();
		String tmp = "";

		// 记录所有key
		while (m.find()) {
			tmp = m.group();
			int end = tmp.indexOf(".");
			if (end > 1) {
				String in = tmp.substring(1, end);
				arCode.add(Integer.parseInt(in));
			}
		}
		// 替换目标
		for (int i = 0; i < arCode.size(); i++) {
			String pathRegx = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
			int code = arCode.get(i);
			code += 0xFFE00;
			// Each number replaces the first remaining <img> tag, so the i-th collected number
			// lands on the i-th tag. 12 becomes code point 0xFFE0C, which takes two chars in a
			// Java string.
			regx = regx.replaceFirst(pathRegx, new String(Character.toChars(code)));
		}

		return regx;
	}

	/**
	 * 转换显示代码
	 * 
	 * @param regx
	 *            待转换的源
	 * @return 返回字符串
	 */
	public static String convertIconCodesToText(String regx) {
		if (regx == null || regx.equals("")) {
			return regx;
		}

		StringBuilder _regex = new StringBuilder(regx);
		int current = 0;
		int codePoint = 0;
		int pointPlace = 0;
		String tmp = "";

		while (current < _regex.length()) {
			codePoint = Character.codePointAt(_regex.toString(), current);

			// Only codes 1 to 30 are rewritten, e.g. 0xFFE0C becomes "[12]".
			if ((codePoint >= 0xFFE01) && (codePoint <= 0xFFE1E)) {
				tmp = "[" + (codePoint - 0xFFE00) + "]";
				pointPlace = tmp.length();
				// Code points in this range take a surrogate pair, so two chars are replaced.
				// current then skips past the inserted text so that text is not scanned again.
				_regex.replace(current, current + 2, tmp);
				current += pointPlace;
				continue;
			}
			// Any other position advances by a single char, so the two halves of other
			// supplementary characters are visited one at a time without matching.
			current++;
		}

		return _regex.toString();
	}
}
