/*
 * Draws one configured link and relays its tap and long press to the config's listeners.
 * LinkMovement sets the pressed flag, which updateDrawState turns into a translucent background in
 * the link color.
 */
package cn.galvizo.acg.linktext;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 链接
 */
public class LinkSpan extends ClickableSpan {

    private final LinkConfig config;

    private int color;

    public boolean pressed = false;


    public LinkSpan(Context context, LinkConfig linkConfig) {
        this.config = linkConfig;
        // A config color of 0 means unset and falls back to the default.
        if (config.getColor() == 0) {
            color = resolveDefaultColor(context);
        } else {
            color = config.getColor();
        }
    }

    /**
     * 默认颜色
     */
    private int resolveDefaultColor(Context context) {
        return Color.BLUE;
    }

    @Override
    public void onClick(View widget) {
        // The reset runnable is posted even with no listener, clearing LinkMovement.pressed 500 ms
        // later.
        if (config.getClickListener() != null) {
            config.getClickListener().onLinkClick(config.getText());
        }
        //点击状态恢复
        new Handler().postDelayed(new ClickStateResetRunnable(this), 500);
    }

    /**
     * 长按监听
     */
    public void dispatchLongClick(View widget) {
        if (config.getLongClickListener() != null) {
            config.getLongClickListener().onLinkLongClick(config.getText());
        }
        //状态恢复
        new Handler().postDelayed(new TouchStateResetRunnable(this), 500);
    }

    /**
     * 透明度调整
     */
    public int adjustAlpha(int color, float alpha) {
        // Scales only the alpha channel: 0xFF33B5E5 with alpha 0.2 gives round(255 * 0.2) = 51,
        // i.e. 0x3333B5E5.
        int argb = Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
        return argb;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Starts from ClickableSpan's defaults, then overrides underline, color, background and
        // typeface from the config; unpressed links get background 0, fully transparent.
        super.updateDrawState(ds);
        //下划线
        ds.setUnderlineText(config.isUnderline());
        //颜色
        ds.setColor(color);
        //背景色
        ds.bgColor = pressed ? adjustAlpha(color, config.getPressedAlpha()) : 0x0;
        //字体
        ds.setTypeface(config.getTypeface());
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
