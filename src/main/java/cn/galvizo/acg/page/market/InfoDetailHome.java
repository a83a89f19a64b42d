/*
 * Pages left and right through a list of info items received in the start bundle, and marks the
 * item being shown as read. receiveData fills the list, start index and read-list key. initPage
 * sizes the pager from that list, so it must run after receiveData. initData jumps to the start
 * index, records that item as read and then sets lastIndex.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;

/**
 * 资讯详情：按gotoInfo给的列表左右滑动，看过的条目记入readKey下的已读列表
 */
public class InfoDetailHome extends PageImpl {

	List infoList = new ArrayList();
	int currentIndex = 0;
	int lastIndex = -1;
	Map currentItem = null;
	private String readKey = null;
	private LoopPageSwitcher switcher = null;

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			infoList = (List) args.getSerializable(KEY_INFO_LIST);
			currentIndex = args.getInt(KEY_INFO_INDEX, 0);
			readKey = args.getString(KEY_READ_KEY);
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_market_infodetail);
		switcher = (LoopPageSwitcher) findViewById(R.id.info_detail_pager);
		switcher.setPageFactory(new InfoDetailAdapter(this));
		switcher.setPageCount(infoList.size());
		registViewWithPage(switcher);
		switcher.setOnPageChangeListener(new InfoDetailPageListener(this));
	}

	@Override
	protected void initData() {
		switcher.setCurrentItem(currentIndex, false);
		currentItem = (Map) infoList.get(currentIndex);
		refresh();
		lastIndex = currentIndex;
	}

	/** 把当前条目记为已读 */
	void refresh() {
		if (readKey == null || currentItem == null) {
			return;
		}
		String key = FileUtils.getUrlKey((String) currentItem.get("key_content_url"));
		// The stored array is copied into an ArrayList because the list from Arrays.asList has a
		// fixed size and cannot be added to. The store is rewritten only when the key is new, so
		// opening the same item again adds no duplicate.
		List keys = new ArrayList(Arrays.asList(getDBHelper().getStringArray(readKey, new String[0])));
		if (!keys.contains(key)) {
			keys.add(key);
			getDBHelper().putStringArray(readKey, (String[]) keys.toArray(new String[keys.size()]));
		}
	}
}
