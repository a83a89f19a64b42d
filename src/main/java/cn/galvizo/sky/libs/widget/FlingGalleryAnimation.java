/*
 * Slides FlingGallery's three item views from their current scroll offset to the offset the owner
 * computes for a target index. startAnimation records the start, end and delta. If a run in the
 * same direction is still active, it first snaps all three items to that run's end.
 * applyTransformation interpolates the offset on each frame, and getTransformation snaps every
 * item to the end when time runs out.
 */
package cn.galvizo.sky.libs.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlingGalleryAnimation extends Animation {
	private boolean animating = false;
	private int currentIndex = 0;
	private int startOffset = 0;
	private int endOffset = 0;
	private int delta = 0;
	final FlingGallery owner;
	public FlingGalleryAnimation(FlingGallery owner){
		this.owner = owner;
	}

	public void startAnimation(int index) {
		// 如果在前一个动画执行过程中，即当前动画索引与新的索引不相同，则需要终止上个动画，设置上页面的偏移量为上个动画的目标偏移量，
		// 然后再执行本动画
		if (currentIndex != index) {
			if (animating) {
				// 判断是当前动画是从状态1变到目标状态2，即向左移动，当前版本实现，不能往回切换，如果中间状态不允许返回
				int offset = index == owner.nextViewIndex(currentIndex) ? 1 : -1;// 1为向右滑动，-1为向左滑动
				// The previous run's direction is read from the sign of delta as 1 or -1, so it
				// can be compared with the new direction.
				int lastOffset = delta < 0 ? 1 : -1;
				if (lastOffset == offset) {// 只有当方向相同，才需要重置上个动画的偏移量
					owner.items[0].scrollItem(endOffset, 0, currentIndex);
					owner.items[1].scrollItem(endOffset, 0, currentIndex);
					owner.items[2].scrollItem(endOffset, 0, currentIndex);
				}
			}
			currentIndex = index;
		}
		// This reads items by currentIndex, so the index is assumed to be between 0 and 2.
		startOffset = owner.items[currentIndex].getScrollX();
		endOffset = owner.getViewOffset(currentIndex, currentIndex);
		// delta > 0:向左移动； delta <0:向右移动
		delta = endOffset - startOffset;
		setDuration(owner.animationDuration); // 设置动画时间
		setInterpolator(owner.interpolator); // 设置动画变化规律
		animating = true;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// The ratio is clamped to 1 so overshooting interpolators cannot pass endOffset: with
		// start 0 and delta -480, a ratio of 0.5 gives -240.
		float ratio = interpolatedTime > 1.0f ? 1.0f : interpolatedTime;
		int offset = startOffset + (int) (delta * ratio);
		// 在动画期间，只需改变当前焦点左右View的位置，中间View的位置不需要调整
		for (int i = 0; i < 3; i++) {
			// The item on one side stays put: when delta > 0 the previous item is skipped, and
			// when delta < 0 the next item is skipped.
			if ((delta > 0 && i != owner.previousViewIndex(currentIndex))
					|| (delta < 0 && i != owner.nextViewIndex(currentIndex))) {
				owner.items[i].scrollItem(offset, 0, currentIndex);
			}
		}
	}

	@Override
	public boolean getTransformation(long currentTime,
			Transformation transformation) {
		boolean hasMore = super.getTransformation(currentTime, transformation);
		if (!hasMore) {
			owner.items[0].scrollItem(endOffset, 0, currentIndex);
			owner.items[1].scrollItem(endOffset, 0, currentIndex);
			owner.items[2].scrollItem(endOffset, 0, currentIndex);
			// Clearing the flag means the next startAnimation will not snap to this finished run's
			// end.
			animating = false;
			return false;
		}
		// While the gallery is touched or dragging, the caller is told no more frames are needed,
		// leaving the items at the last applied offset.
		return owner.touched || owner.dragging ? false : true;
	}
}
