/*
 * Pages left and right, in a loop, through the groups BuyClubDataStore holds for type, one page
 * per group built by GroupHomePageFactory.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Bundle;

import cn.galvizo.sky.libs.widget.LoopPageSwitcher;

import cn.galvizo.acg.page.PageImpl;

/**
 * 组合翻页：BuyClubDataStore中type（100列表/101热门）的各组合，每个一个GroupPage，循环左右滑动
 */
public class GroupHome extends PageImpl {

	static long refreshDelay = 0;

	int type = 100;
	int currentIndex = 0;
	int lastIndex = -1;
	LoopPageSwitcher pager;

	@Override
	protected void receiveData(Bundle args) {
		// type defaults to 100 and index to 0 when args is null or a key is missing.
		if (args != null) {
			type = args.getInt("type", 100);
			currentIndex = args.getInt("index", 0);
		}
	}

	@Override
	protected void initPage() {
		pager = new LoopPageSwitcher(getContext());
		pager.setId(android.view.View.generateViewId());
		setContentView(pager);
		pager.setPageFactory(new GroupHomePageFactory(this));
		pager.setOnPageChangeListener(new GroupHomePageChangeListener(this));
		registViewWithPage(pager);
	}

	@Override
	protected void initData() {
		// the count selects the first page (GroupHomePageChangeListener then sets currentIndex 0);
		// the chosen group is shown after that
		final int index = currentIndex;
		pager.setPageCount(BuyClubDataStore.getInstance().getItemCount(type));
		pager.post(new Runnable() {
			public void run() {
				pager.setCurrentItem(index, false);
			}
		});
	}
}
