/*
 * Holds the settings for one link: the literal text or the regex pattern to match, the tap and
 * long-press listeners, and the look (color, pressed alpha, underline, typeface). Setters return
 * this so calls can be chained, and LinkSpan reads the values through the getters when it handles
 * touches and draws. Tag, payload, long-click listener, underline and typeface are assigned only
 * by the copy constructor, so otherwise they keep null, true or Typeface.DEFAULT.
 */
package cn.galvizo.acg.linktext;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.regex.Pattern;

/**
 * 链接配置
 */
public class LinkConfig {
    /**
     * 文本
     */
    private String text;
    /**
     * 标识
     */
    private String tag;
    /**
     * 附加参数
     */
    private String payload;
    /**
     * 正则规则
     */
    private Pattern pattern;
    /**
     * 点击监听
     */
    private LinkClickListener clickListener;
    /**
     * 长按监听
     */
    private LinkLongClickListener longClickListener;


    /**
     * 链接颜色
     */
    private int color = 0;

    /**
     * 透明度
     */
    private float pressedAlpha = 0.2f;

    /**
     * 下划线
     */
    private boolean underline = true;

    /**
     * 字体
     */
    private Typeface typeface = Typeface.DEFAULT;

    public static final int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#33B5E5");

    /**
     * Field-by-field copy; the Pattern, listener and Typeface references are shared with the other
     * config, not cloned.
     */
    public LinkConfig(LinkConfig other) {
        text = other.getText();
        tag = other.getTag();
        payload = other.getPayload();
        pattern = other.getPattern();
        clickListener = other.getClickListener();
        longClickListener = other.getLongClickListener();
        color = other.getColor();
        pressedAlpha = other.getPressedAlpha();
        underline = other.isUnderline();
        typeface = other.getTypeface();

    }

    /**
     * Pattern mode leaves text null, so listeners get null as clickText unless setText is called
     * later, which also drops the pattern.
     */
    public LinkConfig(Pattern pattern) {
        this.pattern = pattern;
        text = null;
    }

    /**
     * 配置链接文本
     */
    public LinkConfig setText(String text) {
        this.text = text;
        // Text and pattern are kept exclusive: setting text clears the pattern.
        pattern = null;
        return this;
    }


    /**
     * 配置链接点击监听
     */
    public LinkConfig setClickListener(LinkClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * 配置链接颜色
     */
    public LinkConfig setColor(int color) {
        // Zero means unset: LinkSpan then uses its default blue, so fully transparent black cannot
        // be chosen.
        this.color = color;
        return this;
    }

    /**
     * 点击时的透明度
     */
    public LinkConfig setPressedAlpha(float pressedAlpha) {
        // Multiplies the link color's alpha for the pressed background; 0.2 on an opaque color
        // gives alpha 51.
        this.pressedAlpha = pressedAlpha;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getTag() {
        return tag;
    }

    public String getPayload() {
        return payload;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public int getColor() {
        return color;
    }


    public float getPressedAlpha() {
        return pressedAlpha;
    }


    public boolean isUnderline() {
        return underline;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public LinkClickListener getClickListener() {
        return clickListener;
    }

    public LinkLongClickListener getLongClickListener() {
        return longClickListener;
    }
}
