/*
 * Declares one callback that draws content on a Canvas and is given an openness value.
 */
package cn.galvizo.sky.libs.widget;

import android.graphics.Canvas;

/**
 * 让外界绘制Canvas接口
 *
 */
public interface CanvasDrawer {
    void drawContent(Canvas canvas, float percentOpen);
}
