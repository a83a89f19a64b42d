/*
 * Holds the text, colour and baseline y that TipBox reads when drawing. Text starts empty and the
 * colour starts opaque white.
 */
package cn.galvizo.acg.page.landscapequote;

/**
 * 十字线旁提示框中的文字、颜色和纵坐标
 */
class TipLabel {
	float y;
	String text = "";
	int textColor = 0xffffffff;

	void setY(float y) {
		this.y = y;
	}

	void setText(String text) {
		this.text = text;
	}

	void setTextColor(int color) {
		textColor = color;
	}
}
