/*
 * Holds an ordered list of ChartElement layers that share one content area inside the padding, and
 * feeds touch input to them; the owner hears ticks, zoom changes and size changes through optional
 * listeners. Every event goes first to the ScaleGestureDetector, and while a pinch holds the lock
 * nothing reaches the GestureDetector, whose listener calls back into the package-private handle
 * methods. The pressed flag links those callbacks to raw move events: later moves reach the
 * layers' onFling only after some layer has accepted a show press.
 */
package cn.galvizo.sky.libs.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import cn.galvizo.sky.libs.chart.element.ChartElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its layers one over another in the content area: each visible layer is measured, laid out
 * and drawn. Touches go through a GestureDetector (ChartGestureListener): a held press (show
 * press) asks the layers to take the touch, moves then drag their selection, a tap releases it, a
 * confirmed tap that no layer takes ticks the tick listener. A pinch reports its zoom to the zoom
 * listener and locks the other gestures while it lasts.
 */
public class ChartView extends View {

	/**
	 * Holds ChartElement objects; the order of adding is the drawing order, so a later layer
	 * paints over an earlier one.
	 */
	private List layers = new ArrayList();

	private GestureDetector detector;

	private ScaleGestureDetector scaleDetector;

	private ChartTickListener tickListener = null;

	private ChartZoomListener zoomListener = null;

	private ChartUpdateListener updateListener = null;

	private boolean pressed = false;

	private boolean scaling = false;

	/**
	 * Running product of the pinch scale factors, handed to the zoom listener; the view itself
	 * rescales nothing.
	 */
	private float zoom = 1f;

	public ChartView(Context context) {
		this(context, null);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ChartGestureListener(this));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			public boolean onScaleBegin(ScaleGestureDetector d) {
				// Without a zoom listener the pinch is declined, so its events go on to the
				// gesture detector as usual.
				scaling = zoomListener != null;
				return scaling;
			}

			public boolean onScale(ScaleGestureDetector d) {
				// Example: scale factors of 1.2 and then 1.5 give a zoom of 1.8.
				zoom *= d.getScaleFactor();
				zoomListener.onZoomChanged(zoom);
				return true;
			}
		});
	}

	public void addLayer(ChartElement layer) {
		layer.setChart(this);
		layers.add(layer);
	}

	public void setTickListener(ChartTickListener listener) {
		this.tickListener = listener;
	}

	public void setZoomListener(ChartZoomListener listener) {
		this.zoomListener = listener;
	}

	public void setUpdateListener(ChartUpdateListener listener) {
		this.updateListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the owner sizes its series windows to the new width
		if (updateListener != null) {
			updateListener.onChanged();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (!layer.isVisible()) {
				continue;
			}
			// Each layer measures a fresh copy of the area, so a layer that shrinks its rectangle
			// does not shrink the area for the layers after it.
			RectF bounds = layer.measure(new RectF(area));
			layer.layout(bounds);
			layer.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event, so it can notice a second finger even in the middle
		// of a drag.
		scaleDetector.onTouchEvent(event);
		if (scaling) {
			// The lock lasts until the whole gesture ends, not just the pinch, so lifting one
			// finger does not turn the other finger's movement into a drag.
			if (event.getActionMasked() == MotionEvent.ACTION_UP
					|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				scaling = false;
			}
			return true;
		}
		detector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pressed) {
			for (int i = 0; i < layers.size(); i++) {
				ChartElement layer = (ChartElement) layers.get(i);
				if (layer.isVisible()) {
					layer.onFling(event);
				}
			}
		}
		// Always claims the event, so the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * A new touch ends the drag of the last press until it is pressed again.
	 */
	boolean handleDown(MotionEvent event) {
		pressed = false;
		boolean taken = false;
		// Every visible layer is offered the event; one layer taking it does not stop the others
		// from being asked.
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (layer.isVisible() && layer.onTouchDown(event)) {
				taken = true;
			}
		}
		return taken;
	}

	/**
	 * True from the start of a pinch until the last finger lifts or the gesture is cancelled.
	 */
	boolean isGestureLocked() {
		return scaling;
	}

	boolean handleShowPress(MotionEvent event) {
		boolean eat = false;
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (layer.isVisible() && layer.shouldInterceptTouch(event)) {
				eat = true;
			}
		}
		// Later moves drag the selection only when some layer intercepted this press.
		pressed = eat;
		return eat;
	}

	void handleSingleTapUp(MotionEvent event) {
		// A lift ends any drag before the layers see the tap.
		pressed = false;
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (layer.isVisible()) {
				layer.onSingleTap(event);
			}
		}
	}

	/**
	 * A double tap that no layer takes resets the zoom to 1.
	 */
	void handleDoubleTap(MotionEvent event) {
		boolean taken = false;
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (layer.isVisible() && layer.onDoubleTap(event)) {
				taken = true;
			}
		}
		// The zoom is reset here too, so the next pinch starts multiplying from 1.
		if (!taken && zoomListener != null) {
			zoom = 1f;
			zoomListener.onZoomReset();
		}
	}

	void handleSingleTapConfirmed(MotionEvent event) {
		boolean taken = false;
		for (int i = 0; i < layers.size(); i++) {
			ChartElement layer = (ChartElement) layers.get(i);
			if (layer.isVisible() && layer.onSingleTapConfirmed(event)) {
				taken = true;
			}
		}
		// The tick listener hears only the taps that no visible layer takes.
		if (!taken && tickListener != null) {
			tickListener.onTick();
		}
	}

}
