/*
 * Data holder for the tag that TextAxis draws: its text, colour, text size, alignment and vertical
 * position.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class TagInfo {

	private String text = "";
	private int color = Color.BLACK;
	private int textSize = 18;

	/**
	 * TextAxis reads this only once, when it first builds its tag paint, so later changes are not
	 * picked up.
	 */
	private Align align = Align.LEFT;

	/**
	 * TextAxis uses this directly as the text baseline Y on the canvas, with no clamping.
	 */
	private float yPosition = 0f;

	public TagInfo(String text, int color, int textSize, Align align, float yPosition) {
		this.text = text;
		this.color = color;
		this.textSize = textSize;
		this.align = align;
		this.yPosition = yPosition;
	}

	public float getYPosition() {
		return this.yPosition;
	}

	public void setYPosition(float yPosition) {
		this.yPosition = yPosition;
	}

	public int getColor() {
		return this.color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTextSize() {
		return this.textSize;
	}

	public Align getAlign() {
		return this.align;
	}

}
