/*
 * Holds a list of candles and draws the window of them that starts at startIndex and spans
 * visibleCount items, either as candles or as a close-price line. getLinePoints writes that
 * window's value range into minValue and maxValue. layout turns the window size and the range into
 * the gap between bars and the pixels-per-value scale, so it has to run after the range is set and
 * before draw. toX and toY map window slots and values to screen coordinates for drawing, for the
 * listener and for touch handling, which turns a touch x back into a candle index and asks the
 * filter whether to redraw.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 以周期为单位呈现时间序列上的<code>OHLC</code>数据序列的K线图。
 * <p/>
 * 可以通过<code>SeriesDrawListener</code>在绘制每根蜡烛时通知另一个元素。
 */
public class OhlcSeries extends ChartElement
{
	private List items = new ArrayList();// 本序列中的蜡烛项目

	private int visibleCount = 0;// 序列可显示的蜡烛数量

	private float barWidth = 0.0f;// 一根蜡烛的宽度

	private float barGap = 0.0f;// 蜡烛与蜡烛之间的间距

	private float yScale = 0f;// 本序列中的值与屏幕的Y轴像素的比例

	private float minValue = 0f;// 可见区间内的序列的最小值

	private float maxValue = 0f;// 可见区间内的序列的最大值

	/**
	 * This is set when a touch inside the bounds is intercepted and cleared by a single tap.
	 */
	private boolean selected2 = false;

	/**
	 * This is a slot within the visible window, not an index into items; -1 means no selection.
	 */
	private int selectedIndex = -1;

	private float strokeWidth = 1f;

	private float scale = 1.0f;

	private float lineStrokeWidth = 1f;

	private int gridColor = Color.GRAY;

	private int lineColor2 = Color.BLACK;

	private int startIndex = 0; // 显示区间的起点

	private boolean lineMode = false; // false：以蜡烛方式显示, true线形方式

	/**
	 * The flag stays 0 until resizeWindow first runs with data, and onInit sets it back to 0.
	 */
	private int initialized = 0; // 是否已进行了初始化

	SeriesDrawListener listener = null;

	/**
	 * 布局时，是否需要通知监听者各蜡烛的位置
	 */
	private boolean relayoutOnBounds = false;

	public void setListener(SeriesDrawListener listener)
	{
		this.listener = listener;
	}

	@Override
	public RectF measure(RectF bounds)
	{
		left = bounds.left + marginLeft;
		right = bounds.right - marginRight;
		top = bounds.top + marginTop;
		bottom = bounds.bottom - marginBottom;
		getPaint().setColor(this.color);
		getPaint().setStrokeWidth(strokeWidth);
		getPaint().setAntiAlias(true);
		getPaint().setStyle(Paint.Style.FILL);

		return new RectF(left, top, right, bottom);
	}

	@Override
	public float[] getLinePoints()
	{
		// The end of the window is capped at the list size; for example, 100 items with startIndex
		// 80 and visibleCount 30 stop at 100.
		int eIndex = startIndex + visibleCount;

		if (startIndex + visibleCount > items.size())
		{
			eIndex = items.size();
		}
		else
		{
			eIndex = startIndex + visibleCount;
		}

		// Line mode scales to close prices only, while candle mode takes the extremes of open,
		// high, low and close of every item.
		if (isLineMode())
		{

			for (int i = startIndex; i < eIndex; i++)
			{
				ChartCandleItem item = (ChartCandleItem)items.get(i);

				// The first item in the window seeds both extremes. When the window is empty, the
				// loop never runs and minValue and maxValue keep their previous values.
				if (i == startIndex)
				{
					maxValue = item.close;
					minValue = item.close;
				}
				else
				{
					if (maxValue < item.close)
						maxValue = item.close;
					if (minValue > item.close)
						minValue = item.close;
				}
			}
		}
		else
		{
			for (int i = startIndex; i < eIndex; i++)
			{
				ChartCandleItem item = (ChartCandleItem)items.get(i);

				if (i == startIndex)
				{
					maxValue = item.high;
					if (maxValue < item.close)
						maxValue = item.close;
					if (maxValue < item.open)
						maxValue = item.open;
					if (maxValue < item.low)
						maxValue = item.low;
					minValue = item.low;
					if (minValue > item.close)
						minValue = item.close;
					if (minValue > item.open)
						minValue = item.open;
					if (minValue > item.high)
						minValue = item.high;
				}
				else
				{
					if (maxValue < item.high)
						maxValue = item.high;
					if (maxValue < item.close)
						maxValue = item.close;
					if (maxValue < item.open)
						maxValue = item.open;
					if (maxValue < item.low)
						maxValue = item.low;
					if (minValue > item.low)
						minValue = item.low;
					if (minValue > item.close)
						minValue = item.close;
					if (minValue > item.open)
						minValue = item.open;
					if (minValue > item.high)
						minValue = item.high;
				}
			}
		}

		// The same two values also stay in the fields that toY and layout read.
		if(items.size () == 0 )
			return null;
		return new float[] {minValue, maxValue};
	}

	protected float toY(float value)
	{
		// Higher values map to smaller y; with bottom 500, marginBottom 0, minValue 10 and yScale
		// 2, a value of 20 lands at 480.
		return bottom - yScale * (value - minValue) - marginBottom;
	}

	// 绘制序列形态
	@Override
	public void draw(Canvas canvas)
	{
		int index = 0;

		if (listener != null)
		{
			// This lets the listener reset before drawBar sends it one onItemDrawn per candle.
			listener.onDrawStart();
		}

		for (int i = startIndex; i < items.size() && (i - startIndex) < visibleCount; i++)
		{
			if (lineMode)
			{
				// 当序列以线性方式呈现时。
				getPaint().setStrokeWidth(lineStrokeWidth);
				getPaint().setColor(lineColor2);
				// The index > 0 check skips the first visible item, so no segment reaches back to
				// a candle outside the window; each later item joins its close to the previous
				// item's close.
				if (index > 0 && i > 0)
				{
					ChartCandleItem item1 = (ChartCandleItem)items.get(i - 1);
					ChartCandleItem item2 = (ChartCandleItem)items.get(i);

					canvas
					    .drawLine(toX(index - 1), toY(item1.close), toX(index),
        					toY(item2.close), getPaint());
				}
			}
			else
			{
				// 以蜡烛体方式呈现。
				getPaint().setStrokeWidth(strokeWidth);
				// The painter can restyle the Paint for each absolute item index before its bar is
				// drawn.
				if (painter != null)
					painter.applyStyle(getPaint(), i);
				drawBar(i, toX(index), canvas, (ChartCandleItem)items.get(i));
			}
			// index counts window slots from 0, while i is the absolute item index.
			index++;
		}
	}

	public void setStrokeWidth2(int width)
	{
		strokeWidth = width;
	}

	public void setScale(float s)
	{
		this.scale = s;
	}

	public void setLineColor2(int color)
	{
		this.lineColor2 = color;
	}

	public void setLineStrokeWidth(float s)
	{
		this.lineStrokeWidth = s;
	}

	protected float toX(int index)
	{
		// index is a slot in the visible window; with left 10, marginLeft 0, barWidth 8 and barGap
		// 2, slot 3 is centred at 10 + 4 + 30 = 44.
		return left + this.barWidth / 2 + marginLeft
		    + (barWidth + barGap) * index;
	}

	protected int toIndex(float x)
	{
		// This is the inverse of toX, truncated toward zero: x 44 gives slot 3, and x 18 gives
		// 0.4, which becomes slot 0.
		return (int)(((x - left - this.barWidth / 2 - marginLeft)
		    / (barWidth + barGap)));
	}

	@Override
	public void layout(RectF bounds)
	{
		// The width left over after all bars is shared by the visibleCount - 1 gaps; 300 px wide
		// with 31 bars of 8 px and no margins gives (300 - 248) / 30, about 1.73 px.
		barGap = (right - left - barWidth * visibleCount - marginRight - marginLeft)
		    / (visibleCount - 1);// 设置蜡烛与蜡烛之间的间距
		// This is pixels per value unit across the inner height, using the range from
		// getLinePoints or from the scale and offset callbacks.
		yScale = (bottom - top - marginTop - marginBottom)
		    / (maxValue - minValue);// 设置Y比例

		// When enabled, the listener gets candle positions right after layout, without waiting for
		// draw.
		if (relayoutOnBounds)
		{
			notifyListener();
		}
	}

	protected void notifyListener()
	{
		if (listener != null)
		{
			listener.onDrawStart();
			int index = 0;
			// This walks the same window as draw and reports high and low y per candle; in line
			// mode nothing is reported, but the slots still advance.
			for (int i = startIndex; i < items.size() && (i - startIndex) < visibleCount; i++)
			{
				if (!lineMode)
				{
					// 以蜡烛体方式呈现。
					getPaint().setStrokeWidth(strokeWidth);
					if (painter != null)
						painter.applyStyle(getPaint(), i);
					listener.onItemDrawn(toX(index),
                        toY(((ChartCandleItem)items.get(i)).high),
                        toY(((ChartCandleItem)items.get(i)).low),
                        (Integer)((ChartCandleItem)items.get(i)).color, barWidth);
				}
				index++;
			}
		}
	}

	protected void drawBar(int index, float x, Canvas canvas, ChartCandleItem item)
	{
		float left = x - barWidth / 2;
		float right = x + barWidth / 2;

		// For a falling candle the open is higher, so toY(open) is the body's top edge.
		if (item.open > item.close)
		{
			// 下跌
			if (item.high != item.open)
			{
				canvas.drawLine(x, toY(item.high), x, toY(item.open), getPaint());
			}
			if (item.close != item.low)
			{
				canvas.drawLine(x, toY(item.close), x, toY(item.low), getPaint());
			}
			float top0 = toY(item.open);
			float bottom0 = toY(item.close);

			canvas.drawRect(new RectF(left, top0, right, bottom0), getPaint());
			// When the body is no taller than the stroke, an extra horizontal line keeps it
			// visible.
			if (bottom0 - top0 <= strokeWidth)
			{
				canvas.drawLine(left, bottom0, right, bottom0, getPaint());
			}
		}
		else if (item.open < item.close)
		{
			// 上涨
			if (item.high != item.close)
			{
				canvas.drawLine(x, toY(item.high), x, toY(item.close), getPaint());
			}
			if (item.open != item.low)
			{
				canvas.drawLine(x, toY(item.open), x, toY(item.low), getPaint());
			}
			// For a rising candle the body runs from the close at the top down to the open.
			canvas.drawRect(new RectF(left, toY(item.close), right, toY(item.open)),
       		    getPaint());
			float top0 = toY(item.open);
			float bottom0 = toY(item.close);

			// Here the open sits lower on screen, so toY(open) minus toY(close) is the body
			// height.
			if (top0 - bottom0 <= strokeWidth)
			{
				canvas.drawLine(left, bottom0, right, bottom0, getPaint());
			}
		}
		else
		{
			// 开盘收盘相等
			if (item.high != item.low)
			{
				// When open equals close, the candle becomes a cross: the high-low wick plus a
				// horizontal bar at the close.
				canvas.drawLine(x, toY(item.high), x, toY(item.low), getPaint());
			}
			canvas.drawLine(left, toY(item.close), right, toY(item.close), getPaint());
		}
		if (listener != null)
		{
			// This is called once for every candle drawn in candle mode.
			listener.onItemDrawn(x, toY(item.high), toY(item.low),
       		    (Integer)item.color, barWidth);
		}
	}

	/**
	 * 设置指定位置上的一根蜡烛<br>
	 * 索引等于蜡烛数量时追加到末尾。
	 *
	 * @param index
	 *            蜡烛的索引位置 0：起始索引。
	 * @param item
	 *            蜡烛
	 */
	public void setItem(int index, ChartCandleItem item)
	{
		// Other indexes, negative or past the end, are ignored without error.
		if (index >= 0 && index <= items.size() - 1)
		{
			this.items.set(index, item);
		}
		else if (index == items.size())
		{
			addItem(item);
		}
	}

	/**
	 * 为本序列加入一根蜡烛
	 */
	public void addItem(ChartCandleItem item)
	{
		this.items.add(item);
	}

	/**
	 * 获取指定索引处的一根蜡烛
	 *
	 *
	 * @param index
	 *            蜡烛的索引，从0开始
	 *
	 * @return 蜡烛
	 */
	public ChartCandleItem getItem(int index)
	{
		return (ChartCandleItem)items.get(index);
	}

	/**
	 * 获取本序列内的蜡烛数量
	 *
	 *
	 * @return 蜡烛数量
	 */
	public int getCount()
	{
		return items.size();
	}

	/**
	 * 获取在当前视图窗口内的蜡烛数量
	 *
	 *
	 * @return 蜡烛数量
	 */
	public int getVisibleCount()
	{
		int vc = visibleCount;
		// The count is clipped to what remains after startIndex; 100 items with startIndex 80 and
		// visibleCount 30 give 20, and a start past the end gives 0.
		if (getCount() - startIndex < vc)
		{
			vc = getCount() - startIndex;
		}
		if (vc <= 0)
			return 0;

		return vc;
	}

	/**
	 * 获取序列中的最后一根蜡烛
	 *
	 *
	 * @return 最后一根蜡烛
	 */
	public ChartCandleItem getLast()
	{
		return getCount() > 0 ? getItem(getCount() - 1) : null;
	}

	/**
	 * 获取序列可见区内的倒数第<i>index</i>根蜡烛
	 *
	 *
	 * @param index
	 *            蜡烛距离序列可见区末端的坐标位,可以为0,<code>index</code>必须小于等于0
	 *
	 * @return 蜡烛
	 */
	public ChartCandleItem getVisibleFromEnd(int index)
	{
		if (index > 0)
			return null;
		// With startIndex 80 and 20 visible, index 0 returns item 99 and index -2 returns item 97.
		return getVisibleCount() > 0 ? getItem(getStartIndex() + getVisibleCount()
		    - 1 + index) : null;
	}

	/**
	 * 获取序列可见区内的末端蜡烛
	 *
	 *
	 * @return 蜡烛
	 */
	public ChartCandleItem getLastVisible()
	{
		return getVisibleFromEnd(0);
	}

	/**
	 * 获取序列可见区内的首根蜡烛
	 *
	 *
	 * @return 蜡烛
	 */
	public ChartCandleItem getFirstVisible()
	{
		// This returns null when startIndex is at or past the end of the list.
		return getCount() > startIndex ? getItem(getStartIndex()) : null;
	}

	/**
	 * 获取指定ohlcitem的xy坐标。注意:有边距时坐标值也不同
	 *
	 *
	 * @param index
	 *            蜡烛的索引
	 * @return 坐标点PointF
	 */
	public PointF getPositionOf(int index)
	{
		PointF pointF = new PointF();
		// Items before the window are pinned to slot 0; only x is filled and y is always 0.
		pointF.x = toX(((index - startIndex) < 0 ? 0 : index - startIndex));
		pointF.y = 0;
		return pointF;
	}

	@Override
	public void onLayoutChanged(int delta)
	{
		// This scrolls by delta items, with the clamping left to onIndexChanged.
		onIndexChanged(startIndex + delta);
	}

	/**
	 * 获取系列中第一根可显示蜡烛在序列中的位置偏移
	 *
	 *
	 * @return 偏移值
	 */
	public int getStartIndex()
	{
		return startIndex;
	}

	@Override
	public void onIndexChanged(int newIndex)
	{
		// This keeps the window inside the list: with 100 items and visibleCount 30, a request for
		// 90 becomes 70 and a request for -5 becomes 0.
		if (getCount() <= 0)
		{
			this.startIndex = 0;
		}
		else if (newIndex < 0)
		{
			this.startIndex = 0;
		}
		else if (newIndex > getCount() - visibleCount)
		{
			this.startIndex = Math.max(0, getCount() - visibleCount);
		}
		else
		{
			this.startIndex = newIndex;
		}
	}

	/**
	 * 重新设置可见窗口内的蜡烛数量。
	 *
	 *
	 * @param width
	 *            整个宽度可以显示多少根蜡烛
	 * @param anchorType
	 *            锚定点类型，首次调整尺寸时用来确定开始的蜡烛。<br>
	 *            <i>anchorType = 1</i>时，以锚定右端(最后一个可见蜡烛)的方式展现
	 */
	public void resizeWindow(int width, int anchorType)
	{
		if (getCount() <= 0)
		{
			visibleCount = width;
			startIndex = 0;
		}
		else if (initialized == 0)
		{
			// On the first sizing with data, anchorType 1 shows the last width items; for example,
			// 100 items and width 30 start at 70. Any other anchor starts at 0.
			initialized = 1;
			startIndex = 0;
			if (anchorType == 1 && getCount() > width)
			{
				startIndex = getCount() - width;
			}
			visibleCount = width;
		}
		else
		{
			// When the list is longer than the window, resizing keeps the window's right end
			// fixed; start 70 with 30 visible becomes 80 at width 20 and 60 at width 40, and each
			// result is clamped to the list.
			if (getCount() > width)
			{
				// 保留startIndex依旧有意义的情况下处理
				if (width < visibleCount)
				{
					// 缩小可见窗口尺寸
					startIndex += visibleCount - width;
					if (startIndex > getCount() - width)
					{
						startIndex = getCount() - width;
					}
				}
				else if (width > visibleCount)
				{
					// 增大可见窗口尺寸
					startIndex -= width - visibleCount;
					if (startIndex < 0)
					{
						startIndex = 0;
					}
				}
			}
			else
			{
				// Everything fits, so the window starts at the first item.
				startIndex = 0;
			}
			visibleCount = width;

		}
	}

	@Override
	public void onStyleChanged(int deltaWidth)
	{
		// The argument is passed as the whole new width, and anchorType 1 makes the first sizing
		// show the latest candles.
		resizeWindow(deltaWidth, 1);
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public float getMinValue()
	{
		return minValue;
	}

	@Override
	public void onInit()
	{
		// This returns the series to its unsized state, so the next resizeWindow with data is
		// treated as the first.
		clearItems();
		selectedIndex = -1;
		lineMode = false;
		visibleCount = 0;
		initialized = 0;
		startIndex = 0;
	}

	/**
	 * 清空本序列内的所有蜡烛
	 */
	public void clearItems()
	{
		items.clear();

		minValue = 0;
		maxValue = 0;
	}

	/**
	 * 设置序列的蜡烛宽度
	 *
	 *
	 * @param width
	 *            蜡烛的宽度
	 */
	public void setBarWidth(float width)
	{
		this.barWidth = width;
	}

	/**
	 * 是否以线形的方式来呈现本序列
	 *
	 * @return <b>true</b>线形呈现，<b>false</b>以蜡烛体呈现
	 */
	public boolean isLineMode()
	{
		return lineMode;
	}

	/**
	 * 以线形的方式来呈现序列(<i>Line mode</i>)
	 *
	 * @param lineMode
	 *            线形模式为<b>true</b>，<b>false</b>则恢复OHLC方式。
	 */
	public void setLineMode(boolean lineMode)
	{
		this.lineMode = lineMode;
	}

	public void setRelayoutOnBounds(boolean bo)
	{
		this.relayoutOnBounds = bo;
	}

	@Override
	public void onScaleChanged(float scale)
	{
		// This overrides the computed maximum until a later getLinePoints over a non-empty window
		// replaces it.
		this.maxValue = scale;
	}

	@Override
	public void onOffsetChanged(float offset)
	{
		// This overrides the computed minimum in the same way.
		this.minValue = offset;
	}

	@Override
	public boolean shouldInterceptTouch(MotionEvent event)
	{
		boolean should = false;

		float x = event.getX();
		float y = event.getY();
		// Only touches inside the series bounds are claimed.
		if (x < left || x > right || y < top || y > bottom)
		{
			return false;
		}
		else
		{
			should = true;
			selected2 = true;

			if (filter != null && items.size() > 0)
			{
				// The touch x becomes a window slot and then an absolute index clamped to the
				// list; slot 5 with startIndex 80 gives 85, and slot 30 with 100 items gives 110,
				// clamped to 99.
				selectedIndex = toIndex(event.getX());
				if (selectedIndex < 0)
					selectedIndex = 0;
				int index = selectedIndex + startIndex;
				if (index > items.size() - 1)
				{
					index = items.size() - 1 >= 0 ? items.size() - 1 : 0;
				}
				if (index < 0)
				{
					index = 0;
				}

				// The series redraws only when the filter accepts this index.
				if (filter.isValidIndex(index))
				{
					redraw();
				}
			}

		}

		return should;
	}

	@Override
	public void onSingleTap(MotionEvent event)
	{
		selected2 = false;
		if (filter != null && items.size() > 0)
		{
			// A tap clears the selection, and the redraw happens only when the filter reports
			// data.
			selectedIndex = -1;
			if (filter.hasData())
			{
				redraw();
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e)
	{
		boolean should = false;

		// Only move events count, wherever they fall; the position is mapped as for a touch, but
		// the filter is asked hasDataAt instead.
		if (e.getAction() == MotionEvent.ACTION_MOVE)
		{
			should = true;

			if (filter != null && items.size() > 0)
			{
				selectedIndex = toIndex(e.getX());
				if (selectedIndex < 0)
					selectedIndex = 0;
				int index = selectedIndex + startIndex;
				if (index > items.size() - 1)
				{
					index = items.size() - 1 >= 0 ? items.size() - 1 : 0;
				}
				if (index < 0)
				{
					index = 0;
				}

				if (filter.hasDataAt(index))
				{
					redraw();
				}
			}
		}
		return should;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		boolean should = false;

		float x = e.getX();
		float y = e.getY();
		if (x < left || x > right || y < top || y > bottom)
		{
			return false;
		}
		else
		{
			should = true;

			if (filter != null && items.size() > 0)
			{
				// This updates the selected slot but triggers no redraw.
				selectedIndex = toIndex(e.getX());
				if (selectedIndex < 0)
					selectedIndex = 0;
				int index = selectedIndex + startIndex;
				if (index > items.size() - 1)
				{
					index = items.size() - 1 >= 0 ? items.size() - 1 : 0;
				}
				if (index < 0)
				{
					index = 0;
				}
			}
		}

		return should;

	}

	@Override
	public boolean onTouchDown(MotionEvent event)
	{
		// Touch down is always claimed, so in a panel that checks its children with || any child
		// after this one is not asked.
		return true;
	}
}
