/*
 * Contract for a host that dispatches page resume, pause and result events, reports its page
 * intent and stack membership, and refreshes bars.
 */
package cn.galvizo.sky.libs.page;

import android.os.Bundle;

public interface PageContext {
	public void dispatchPageResume(boolean sameIntent);

	public void dispatchPagePause(boolean sameIntent);

	public void dispatchPageResult(int reqCode, int resultCode, Bundle dataBundle);

	public boolean needPauseAndResumeWhenSwitch();

	public PageIntent getPageIntent();

    public boolean isAdded2Stack();

	public void dispatchUpdateBars();

}
