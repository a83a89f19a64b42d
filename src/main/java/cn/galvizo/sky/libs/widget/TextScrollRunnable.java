/*
 * Advances the owner's currentIndex by one, wrapping to 0 after the last text, and shows that text
 * in the textView.
 */
package cn.galvizo.sky.libs.widget;

class TextScrollRunnable  implements Runnable{
	final TextScroller owner;
	TextScrollRunnable(TextScroller owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.currentIndex += 1;
		if(owner.currentIndex > owner.texts.length-1){
			owner.currentIndex = 0;
		}
		owner.textView.setText(owner.texts[owner.currentIndex]);
	}
}
