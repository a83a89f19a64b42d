/*
 * Data holder for the tag that ValueAxis draws: its text, colour, text size, alignment and
 * vertical position.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class MarkerInfo {
	
	private String text = "";
	private int color = Color.BLACK;
	private int textSize = 18;
	private Align align = Align.LEFT;
	
	/**
	 * Canvas Y of the tag's centre; ValueAxis centres its tag box on this value and then clamps
	 * the box inside the axis bounds.
	 */
	private float yPosition = 0;

	public MarkerInfo(String text, int color, int textSize, Align align, float yPosition) {
		this.text = text;
		this.color = color;
		this.textSize = textSize;
		this.align = align;
		this.yPosition = yPosition;
	}
	

	public float getYPosition() {
		return yPosition;
	}

	public void setYPosition(float yPosition) {
		this.yPosition = yPosition;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTextSize() {
		return textSize;
	}
	
	
}
