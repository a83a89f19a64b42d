package cn.galvizo.sky.libs.widget;

/**
 * 定义了 PageStateSwitcher 回调
 * 
 * 
 */
public interface PageSwitchListener {
	
	/**
	 * This method will be invoked when a new page becomes selected.
	 * Animation is not necessarily complete.
	 * @param position Position index for the new selected page
	 */
	public void onPageSelected(int position);


	/**
	 * This method will be invoked when the current page is scrolled, either as part
	 * of a programmatically initiated smooth scroll or a user initiated touch scroll.
	 * @param position Position index of the first page currently being displayed.
	 *                 Page position+1 will be visible if positionOffset is nonzero.
	 * @param positionOffset Value from [0, 1) indicating the offset from the page at position.
	 * @param positionOffsetPixels Value in pixels indicating the offset from position.
	 */
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	/**
	 * Called when the scroll state changes. Useful for discovering when the user begins dragging,
	 * when the pager is automatically settling to the current page,
	 * or when it is fully stopped/idle.
	 * @param state The new scroll state.
	 * @see ViewPager#SCROLL_STATE_IDLE
	 * @see ViewPager#SCROLL_STATE_DRAGGING
	 * @see ViewPager#SCROLL_STATE_SETTLING
	 */
	public void onPageScrollStateChanged(int state);
}
