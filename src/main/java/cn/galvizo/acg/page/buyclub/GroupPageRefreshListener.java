/*
 * Connects pull-to-refresh states to the group page. Opening reloads the data, closing shows the
 * last update time, and dragging records the current time.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;

import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.sky.libs.widget.SlidingMenuStateListener;

class GroupPageRefreshListener implements SlidingMenuStateListener {

	public GroupPageRefreshListener(GroupPage groupPage) {
		this.page = groupPage;
	}

	final GroupPage page;

	@Override
	public void onOpened() {// 打开
		// The list's refresh animation starts one second later through GroupPageRefreshRunnable.
		new Handler().postDelayed(new GroupPageRefreshRunnable(this), 1000);
		if (page.pageView != null) {
			page.pageView.setPageData(page.pageInfo);
			page.pageView.onPageResume();
		}

		// The reload asks for at least 5 items from index 0. With 12 users it requests 12, and
		// with 3 users it requests 5.
		int count = page.userList.size();
		if (count <= 5)
			count = 5;
		page.pageIndex = 0;// 跳回第一页

		GroupPage.loadPage(page, 0, count);

	}

	@Override
	public void onClosed() {// 关闭
		// The time stored under "refresh_grouppage" by onDragged is shown, or "--" if nothing has
		// been stored.
		page.listView
				.setUpdateText("最近更新:" + page.getDBHelper().getString("refresh_grouppage", "--"));
	}

	@Override
	public void onDragged() {// 下拉
		page.getDBHelper().putString("refresh_grouppage", DateUtil.now());
	}

}
