/*
 * Converts the looping pager's raw positions to real ones before passing events to its outer
 * listener. When the pager rests on the first or last raw position it jumps, without animation, to
 * the matching real position so the loop appears endless.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PagerChangeListener implements OnPageChangeListener {

	/**
	 * Starts at -1, so a jump needs two scroll events in a row at offset 0.
	 */
	private float previousOffset = -1;

	/**
	 * Repeated selections of the same real position are not forwarded.
	 */
	private float lastSelectedPosition = -1;

	final LoopViewPager pager;

	PagerChangeListener(LoopViewPager pager){
		this.pager = pager;
	}
	
	@Override

	public void onPageSelected(int position) {
		int p = pager.loopAdapter.getRealPosition(position);
		if (lastSelectedPosition != p) {
			lastSelectedPosition = p;
			if (pager.outerPageChangeListener != null) {

				pager.outerPageChangeListener.onPageSelected(p);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		if (pager.loopAdapter != null) {
			int p = pager.loopAdapter.getRealPosition(position);
			// The jump needs this event and the one before it at offset 0, at raw position 0 or
			// the last raw position.
			if (positionOffset == 0 && previousOffset == 0
					&& (position == 0 || position == pager.loopAdapter.getCount() - 1)) {
				pager.setCurrentItem(p, false);
			}
			position = p;

		}

		previousOffset = positionOffset;
		if (pager.outerPageChangeListener != null) {
			// On the last real page the outer listener gets no progress toward the first page:
			// past halfway it reports page 0, otherwise the last page, both with zero offset.
			if (position != this.pager.loopAdapter.getRealCount() - 1) {
				pager.outerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			} else {
				if (positionOffset > .5) {
					pager.outerPageChangeListener.onPageScrolled(0, 0, 0);
				} else {
					pager.outerPageChangeListener.onPageScrolled(position, 0, 0);
				}
			}

		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.outerPageChangeListener != null) {
			pager.outerPageChangeListener.onPageScrollStateChanged(state);

		}

	}

}
