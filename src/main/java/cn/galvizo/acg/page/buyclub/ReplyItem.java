/*
 * Reply entry made of the user fields from UserBase plus reply content and a floor. reset clears
 * the base fields first, then the floor and the content.
 */
package cn.galvizo.acg.page.buyclub;

public class ReplyItem extends UserBase {
	@Override
	public void reset() {
		super.reset();
		setFloor(0);
		setContent("");
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	private String content = "";
	private int floor = 0;
}
