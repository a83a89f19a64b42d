/*
 * Rewrites plain article text as HTML-ready paragraphs joined by line breaks.
 */
package cn.galvizo.acg.input;

public final class TextUtil {

    private TextUtil() {
    }

    /**
     * 文章内容转成Html.fromHtml可显示的文本：换行变成&lt;br&gt;，每段首行缩进两个全角空格
     */
    public static String formatContent(String content) {
        if (content == null) return "";
        // Line endings are unified first so one split on newline finds every paragraph; blank
        // lines are dropped, so "a\r\n\r\nb" gives two indented paragraphs and a single <br>.
        String text = content.replace("\r\n", "\n").replace("\r", "\n");
        StringBuilder sb = new StringBuilder();
        for (String para : text.split("\n")) {
            para = para.trim();
            if (para.length() == 0) continue;
            if (sb.length() > 0) sb.append("<br>");
            sb.append("\u3000\u3000").append(para);
        }
        return sb.toString();
    }
}
