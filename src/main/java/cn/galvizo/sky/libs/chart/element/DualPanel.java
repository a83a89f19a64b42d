/*
 * Lays out two chart elements side by side and draws a shared frame around them. measure sizes the
 * first child in the full bounds and gives the second child the strip to the right of the first
 * child's returned rectangle. draw then paints the borders, each visible child's selection frame
 * and grid lines, and finally the children themselves. Visibility, chart, layout and touch calls
 * are forwarded to both children, so setFirst and setSecond must be called before any of them.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

public class DualPanel extends ChartElement
{
	private ChartElement first = null;
	private ChartElement second = null;
	private RectF firstRect = null;
	private RectF secondRect = null;
	/**
	 * Bit mask read by draw: 1 is the left edge, 2 the divider after the first child, 4 the right
	 * edge, 8 the top edge and 16 the bottom edge.
	 */
	private int borderFlags = 0;
	private int borderWidth = 0;
	private int borderColor = 0;
	
	@Override
	public RectF measure(RectF bounds)
	{
		firstRect = first.measure(bounds);
		// The second child starts where the first child's measured area ends, so the first child
		// decides the split; for example, bounds 0..400 and a first child returning right 120 give
		// the second child 120..400.
		secondRect = new RectF(firstRect.right, bounds.top, bounds.right, bounds.bottom);
		second.measure(secondRect);
		// The panel's left edge comes from the first child's result, while the other three edges
		// come from the bounds.
		left = firstRect.left;
		top = bounds.top;
		right = bounds.right;
		bottom = bounds.bottom;
		
		return bounds;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		// 上边框
		if((borderFlags & 8) == 8){
			this.getPaint().setColor(borderColor);
			this.getPaint().setStrokeWidth(borderWidth);
			this.getPaint().setStyle(Paint.Style.STROKE);
			canvas.drawLine(left,top,right,top,getPaint());
		}
		
		// 下边框
		if((borderFlags & 0x10) == 16){
			this.getPaint().setColor(borderColor);
			this.getPaint().setStrokeWidth(borderWidth);
			this.getPaint().setStyle(Paint.Style.STROKE);
			canvas.drawLine(left,bottom,right,bottom,getPaint());
		}
		
		// 左边框
		if((borderFlags & 1) == 1){
			this.getPaint().setColor(borderColor);
			this.getPaint().setStrokeWidth(borderWidth);
			this.getPaint().setStyle(Paint.Style.STROKE);
			canvas.drawLine(left,top,left,bottom,getPaint());
		}
		
		// 右边框
		if((borderFlags & 4) == 4){
			this.getPaint().setColor(borderColor);
			this.getPaint().setStrokeWidth(borderWidth);
			this.getPaint().setStyle(Paint.Style.STROKE);
			canvas.drawLine(right,top,right,bottom,getPaint());
		}
		
		if(first.isVisible())
		{
			// The selection frame uses the child's own line color and width.
			getPaint().setColor(first.getLineColor());
			getPaint().setStrokeWidth(first.getLineWidth());
			getPaint().setStyle(Paint.Style.STROKE);
			
			if(first.isSelected()){
				canvas.drawRect(first.getBounds(), getPaint());
			}
			
			// 两个元素之间的分隔线
			if((borderFlags & 2) == 2){
				this.getPaint().setColor(borderColor);
				this.getPaint().setStrokeWidth(borderWidth);
				this.getPaint().setStyle(Paint.Style.STROKE);
				canvas.drawLine(first.right,first.top,first.right,first.bottom,getPaint());
			}
			
			// Dashed horizontal grid lines split the child's height into padding + 1 equal bands;
			// with height 300 and padding 2 they fall at top + 100 and top + 200, as 5 px dashes
			// repeating every 10 px.
			if(first.isLeftEnabled()){
				Path path = new Path();
				
				final int padding = first.getLeftPadding();
				final float chunk = first.getHeight() / (padding + 1);
				float pos = first.getTop();
				for(int i = 0; i < padding; i++){
					pos += chunk;
					
					final int tick = 10;
					for(float j = first.getLeft();j < first.getRight();j += tick){
						path.moveTo(j, pos);
						path.lineTo(j + tick / 2, pos);
					}
					
					canvas.drawPath(path, getPaint());
					path.reset();
				}
			}
			
			// Solid vertical lines split the width the same way, with one line per padding step.
			if(first.isRightEnabled()){
				final int padding = first.getRightPadding();
				final float chunk = first.getWidth() / (padding + 1);
				float pos= first.getLeft();
				for(int i = 0; i < padding; i++){
					pos += chunk;
					
					canvas.drawLine(pos,first.getTop(),pos,first.getBottom(),getPaint());
				}
			}
			
			// The child is drawn after its grid, so its content sits over the lines.
			first.draw(canvas);
		}
		
		if(second.isVisible())
		{
			getPaint().setColor(second.getLineColor());
			getPaint().setStrokeWidth(second.getLineWidth());
			getPaint().setStyle(Paint.Style.STROKE);
			
			if(second.isSelected()){
				canvas.drawRect(second.getBounds(), getPaint());
			}
			
			// This uses the same banding as the first child, but with 4 px dashes every 8 px.
			if(second.isLeftEnabled()){
				Path path = new Path();
				
				final int padding = second.getLeftPadding();
				final float chunk = second.getHeight() / (padding + 1);
				float pos = second.getTop();
				for(int i = 0; i < padding; i++){
					pos += chunk;
					
					final int tick = 8;
					for(float j = second.getLeft();j < second.getRight();j += tick){
						path.moveTo(j, pos);
						path.lineTo(j + tick / 2, pos);
					}
					
					canvas.drawPath(path, getPaint());
					path.reset();
				}
			}
			
			// Vertical dashed lines sit at equal width steps, and each dash runs downward from the
			// child's top.
			if(second.isRightEnabled()){
				Path path = new Path();
				final int padding = second.getRightPadding();
				final float chunk = second.getWidth() / (padding + 1);
				float pos= second.getLeft();
				for(int i = 0; i < padding; i++){
					pos += chunk;
					
					final int tick = 8;
					for(float j = second.getTop();j < second.getBottom();j += tick){
						path.moveTo(pos, j);
						path.lineTo(pos, tick / 2 + j);
					}
					
					canvas.drawPath(path, getPaint());
					path.reset();
				}
			}
			second.draw(canvas);
		}
	}
	
	@Override
	public void layout(RectF bounds)
	{
		// Both children receive the same full bounds here, unlike measure, which splits them.
		first.layout(bounds);
		second.layout(bounds);
	}
	
	@Override
	public void setBounds(float left, float top, float right, float bottom){
		super.setBounds(left, top, right, bottom);
		
		// Only the vertical extent is passed down; each child keeps the horizontal edges it got
		// from measure.
		first.setBounds(first.getLeft(), top, first.getRight(), bottom);
		second.setBounds(second.getLeft(), top, second.getRight(), bottom);
	}
	
	public void setFirst(ChartElement first){
		this.first = first;
	}
	
	public void setSecond(ChartElement second){
		this.second = second;
	}
	
	@Override
	public void setVisible(boolean v){
		first.setVisible(v);
		second.setVisible(v);
	}
	
	@Override
	public boolean isVisible(){
		// The panel counts as visible while either child is visible.
		return (second.isVisible() || first.isVisible());
	}
	@Override
	public boolean shouldInterceptTouch(MotionEvent evt){
		// The || short-circuits, so the second child sees the event only when the first declines
		// it; onFling and onTouchDown follow the same rule.
		return (first.shouldInterceptTouch(evt)
				||
				second.shouldInterceptTouch(evt));
	}
	@Override
	public void onSingleTap(MotionEvent event){
		// Unlike the boolean handlers, a tap always reaches both children.
		this.first.onSingleTap(event);
		this.second.onSingleTap(event);
	}
	
	@Override
	public boolean onFling(MotionEvent event){
		return (first.onFling(event)
		|| second.onFling(event));
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event){
		return (first.onTouchDown(event)
		|| second.onTouchDown(event));
	}
	
	@Override
	public void setChart(ChartView chart){
		first.setChart(chart);
		second.setChart(chart);
	}
	
	public void setBorderColor(int color){
		this.borderColor = color;
	}
	
	public void setBorderWidth(int width){
		this.borderWidth = width;
	}
	
	public void setBorderFlags(int flags){
		this.borderFlags = flags;
	}
}
