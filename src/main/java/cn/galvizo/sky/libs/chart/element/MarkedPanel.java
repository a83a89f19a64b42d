/*
 * Stacks two chart elements in the same area and draws a shared frame, grid lines and an optional
 * marker bitmap over them. measure gives both children the full bounds, so they overlap. draw
 * paints the borders and the marker, then, for each visible child, its selection frame, grid lines
 * and content. For the second child it also marks the top and bottom margins while that child is
 * focused, and it spaces the horizontal grid inside those margins. Other calls are forwarded to
 * both children, so setFirst and setSecond must come first.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

public class MarkedPanel extends ChartElement
{
	private ChartElement first = null;
	private ChartElement second = null;
	private RectF firstRect = null;
	private RectF secondRect = null;
	/**
	 * This mask uses the same bit meanings as draw reads them: 1 left, 2 divider, 4 right, 8 top
	 * and 16 bottom.
	 */
	private int borderFlags = 0;
	private int borderWidth = 0;
	private int borderColor = 0;
	protected Bitmap marker = null;
	protected boolean showMarker = false;
	
	@Override
	public RectF measure(RectF bounds)
	{
		// Both children are measured against the same bounds, and only the first child's result is
		// stored.
		firstRect = first.measure(bounds);
		secondRect = new RectF(bounds);
		second.measure(bounds);
		// The panel's left edge comes from the bounds, not from the first child.
		left = bounds.left;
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
		
		// The marker goes at the first child's right edge when that child is visible, and
		// otherwise near the panel's left edge. Either way it is shifted 5 px left and 3 px below
		// the top, so with left 0 and the first child hidden it lands at x 5.
		if(showMarker && marker != null){
			float pX = left + 10;
			if(first.isVisible()){
				pX = first.right;
			}
			canvas.drawBitmap(marker, pX - 5, top + 3, getPaint());
		}
		
		if(first.isVisible())
		{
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
			
			// Dashed horizontal lines split the first child's full height into padding + 1 bands,
			// drawn as 5 px dashes every 10 px.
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
			
			// Solid vertical lines sit at equal steps across the first child's width.
			if(first.isRightEnabled()){
				final int padding = first.getRightPadding();
				final float chunk = first.getWidth() / (padding + 1);
				float pos= first.getLeft();
				for(int i = 0; i < padding; i++){
					pos += chunk;
					
					canvas.drawLine(pos,first.getTop(),pos,first.getBottom(),getPaint());
				}
			}
			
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
			
			// While the second child is focused, dashed lines mark where its top and bottom
			// margins begin; a margin of zero draws no line.
			if(second.isFocused()){
				if(second.marginTop > 0){
					Path path = new Path();
					final int tick = 8;
					float pos = second.getTop() + second.marginTop;
					for(float j = second.getLeft();j < second.getRight();j += tick){
						path.moveTo(j, pos);
						path.lineTo(j + tick / 2, pos);
					}
					
					canvas.drawPath(path, getPaint());
					path.reset();
				}
				
				if(second.marginBottom > 0){
					Path path = new Path();
					final int tick = 8;
					float pos = second.getBottom() - second.marginBottom;
					for(float j = second.getLeft();j < second.getRight();j += tick){
						path.moveTo(j, pos);
						path.lineTo(j + tick / 2, pos);
					}
					
					canvas.drawPath(path, getPaint());
					path.reset();
				}
			}
			
			if(second.isLeftEnabled()){
				Path path = new Path();
				
				final int padding = second.getLeftPadding();
				// The bands are measured inside the margins: height 200, marginTop 20,
				// marginBottom 20 and padding 3 give a 40 px chunk, with lines at top + 60, top +
				// 100 and top + 140.
				final float chunk = (second.getHeight() - second.marginBottom - second.marginTop) / (padding + 1);
				float pos = second.getTop() + second.marginTop;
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
			
			// The vertical dashed lines ignore the margins and span the second child's full
			// height.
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
			// The child is drawn after its grid so that its content covers the lines.
			second.draw(canvas);
		}
	}
	
	@Override
	public void layout(RectF bounds)
	{
		first.layout(bounds);
		second.layout(bounds);
	}
	
	@Override
	public void setBounds(float left, float top, float right, float bottom){
		super.setBounds(left, top, right, bottom);
		
		// Only top and bottom are imposed here; the children keep their own horizontal edges.
		first.setBounds(first.getLeft(), top, first.getRight(), bottom);
		second.setBounds(second.getLeft(), top, second.getRight(), bottom);
	}
	
	public void setMarker(Bitmap bitmap){
		this.marker = bitmap;
	}
	
	public void setShowMarker(boolean v){
		this.showMarker = v;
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
		// This returns true while either child is visible.
		return (second.isVisible() || first.isVisible());
	}
	@Override
	public boolean shouldInterceptTouch(MotionEvent evt){
		// The || short-circuits, so the second child gets the event only when the first returns
		// false; onFling and onTouchDown work the same way.
		return (first.shouldInterceptTouch(evt)
				||
				second.shouldInterceptTouch(evt));
	}
	@Override
	public void onSingleTap(MotionEvent event){
		// A tap is always forwarded to both children.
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
}
