/*
 * Base for anything drawn inside a ChartView: holds bounds, margins, line style, selection,
 * highlight, focus and visibility flags, plus an optional predicate and painter. Subclasses must
 * supply measure, layout and draw. The other hooks for touch, zoom, offset, index, layout and
 * style changes do nothing or return false by default. The owning chart is attached through
 * setChart, and only after that does redraw reach it.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

public abstract class ChartElement {
	
    /**
     * Created with the element and returned as the same instance by getPaint, so changes made
     * through it persist across draws.
     */
    private Paint paint = new Paint();

	protected int color = 0xff000000;
	
	/**
	 * Bounds written by setBounds. getWidth and getHeight are derived from them, so left 10 and
	 * right 60 give width 50.
	 */
	protected float left = 0;
	protected float right = 0;
	protected float top = 0;
	protected float bottom = 0;
	
	protected float marginLeft = 0;
	protected float marginTop = 0;
	protected float marginRight = 0;
	protected float marginBottom = 0;
	
	protected int lineColor = 0xff888888;
	protected int lineWidth = 1;
	
	protected boolean selected = false;
	
	/**
	 * Starts at 0 and holds whatever setZoom passes, with no clamping.
	 */
	protected float zoom = 0;
	
	private ChartView chart = null;
	
    /**
     * Derived from the paddings: a side is enabled only for a padding above zero, so setting 0 or
     * a negative value disables it.
     */
    private boolean leftEnabled = false;
    private boolean rightEnabled = false;
    
    private int leftPadding = 0;
    private int rightPadding = 0;
    
    private boolean highlighted = false;
    private boolean focused = false;
    private boolean enabled = false;
    private boolean visible = true;
    
    private String tag = null;
    
    /**
     * Both stay null until set, and this class never calls them, so subclasses that use them must
     * allow for null.
     */
    protected ElementPredicate filter = null;
    
    protected ElementPainter painter = null;
    
    public Paint getPaint() {
		return paint;
	}
	
    public void setColor2(int color) {
        this.color = color;
    }
    
    public void setLeftPadding(int padding) {
    	leftPadding = padding;
    	leftEnabled = padding > 0;
    }
    
    public void setRightPadding(int padding) {
    	rightPadding = padding;
    	rightEnabled = padding > 0;
    }
    
    public int getLeftPadding() {
    	return leftPadding;
    }
    
    public int getRightPadding() {
    	return rightPadding;
    }
    
    public boolean isLeftEnabled() {
    	return leftEnabled;
    }
    
    public boolean isRightEnabled() {
    	return rightEnabled;
    }
    
    public void setHighlighted(boolean highlighted) {
    	this.highlighted = highlighted;
    }
    
    public boolean isHighlighted() {
    	return highlighted;
    }
    
    public void setFocused(boolean focused) {
    	this.focused = focused;
    }
    
    public boolean isFocused() {
    	return focused;
    }
    
    public boolean isEnabled() {
    	return enabled;
    }
    
    public abstract RectF measure(RectF pen);
	public abstract void draw(Canvas canvas);
	public abstract void layout(RectF pen);
	
	/**
	 * Null by default, meaning the element offers no line points, so callers must check for null.
	 */
	public float[] getLinePoints() {
		return null;
	}
	
	public void onInit() {
		
	}
	
	public void setBounds(float left, float top, float right, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	public void setMargins(float left, float top, float right, float bottom) {
		this.marginLeft = left;
		this.marginTop = top;
		this.marginRight = right;
		this.marginBottom = bottom;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setLineColor(int color) {
		this.lineColor = color;
	}
	
	public int getLineColor() {
		return lineColor;
	}
	
	public void setLineWidth(int width) {
		this.lineWidth = width;
	}
	
	public int getLineWidth() {
		return lineWidth;
	}
	
	public void onLayoutChanged(int stage) {
		
	}
	
	public void onStyleChanged(int type) {
		
	}
	
	public float getLeft() {
		return left;
	}
	
	public float getTop() {
		return top;
	}
	
	public float getRight() {
		return right;
	}
	
	public float getBottom() {
		return bottom;
	}
	
	public float getWidth() {
		return (right - left);
	}
	
	public float getHeight() {
		return (bottom - top);
	}
	
	/**
	 * Builds a new RectF on each call, so changing the result does not move the element.
	 */
	public RectF getBounds() {
		return new RectF(left, top, right, bottom);
	}
	
	/**
	 * Every touch hook declines by default, so an element takes part in gestures only where a
	 * subclass overrides it.
	 */
	public boolean shouldInterceptTouch(MotionEvent evt) {
		return false;
	}
	
	public void onSingleTap(MotionEvent evt) {
		
	}
	
	public boolean onFling(MotionEvent evt) {
		return false;
	}
	
	public boolean onTouchDown(MotionEvent evt) {
		return false;
	}
	
	public boolean onDoubleTap(MotionEvent evt) {
		return false;
	}
	
	public boolean onSingleTapConfirmed(MotionEvent evt) {
		return false;
	}
	
	public void onScaleChanged(float scale) {
		
	}
	
	public void onOffsetChanged(float scale) {
		
	}
	
	public void onIndexChanged(int index) {
		
	}
	
	public void setChart(ChartView chart) {
		this.chart = chart;
	}
	
	/**
	 * Invalidates the whole chart view, not just this element's bounds, and does nothing while no
	 * chart is attached.
	 */
	public void redraw() {
		if (chart != null) {
			chart.invalidate();
		}
	}
	
	public void setZoom(float zoom) {
		this.zoom = zoom;
	}
	
	public float getZoom() {
		return zoom;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setFilter(ElementPredicate filter) {
		this.filter = filter;
	}
	
	public void setPainter(ElementPainter painter) {
		this.painter = painter;
	}
	
}
