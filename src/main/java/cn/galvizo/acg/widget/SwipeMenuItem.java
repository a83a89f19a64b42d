/*
 * Settings for one swipe-menu button: background, width, title, title size and colour. The row
 * reads them once, when it builds its buttons.
 */
package cn.galvizo.acg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background = null;
    /**
     * The default width of 0 gives an invisible button that adds nothing to the menu's total
     * width. A menu whose items all have width 0 never starts a swipe.
     */
    private int width = 0;
    private String title = null;
    private int titleSize = 16;
    /**
     * Opaque white, as an ARGB int.
     */
    private int titleColor = 0xffffffff;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /** 宽度（像素） */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** 字号（sp） */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
