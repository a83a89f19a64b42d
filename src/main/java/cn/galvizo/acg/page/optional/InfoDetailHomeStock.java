/*
 * Pages through a received list of detail items and records which ones were shown. receiveData
 * takes the list, start index and read-list key from the bundle. initPage builds a
 * LoopPageSwitcher sized to that list, so it must run after receiveData. initData moves to the
 * start index, marks that item as read and then sets loadedIndex.
 */
package cn.galvizo.acg.page.optional;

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
 * 个股新闻、公告、研报详情：按列表左右滑动，看过的条目记入readKey下的已读列表
 */
public class InfoDetailHomeStock extends PageImpl {

	List pageDatas = new ArrayList();
	int currentIndex = 0;
	int loadedIndex = -1;
	Map currentData = null;
	private String readKey = null;
	private LoopPageSwitcher switcher;

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			pageDatas = (List) args.getSerializable(KEY_INFO_LIST);
			currentIndex = args.getInt(KEY_INFO_INDEX, 0);
			readKey = args.getString(KEY_READ_KEY);
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_infodetail_home);
		switcher = (LoopPageSwitcher) findViewById(R.id.info_detail_pager);
		switcher.setPageFactory(new InfoDetailPageFactory(this));
		switcher.setPageCount(pageDatas.size());
		registViewWithPage(switcher);
		switcher.setOnPageChangeListener(new InfoDetailPageChangeListener(this));
	}

	@Override
	protected void initData() {
		switcher.setCurrentItem(currentIndex, false);
		currentData = (Map) pageDatas.get(currentIndex);
		loadData();
		loadedIndex = currentIndex;
	}

	/** 把当前条目记为已读 */
	void loadData() {
		// Nothing is recorded without a read key or a current item. Otherwise the key is built
		// from the item's key_content_url with FileUtils.toKey and added to the stored array only
		// if it is not already there.
		if (readKey == null || currentData == null) {
			return;
		}
		String key = FileUtils.toKey((String) currentData.get("key_content_url"));
		List keys = new ArrayList(Arrays.asList(getDBHelper().getStringArray(readKey, new String[0])));
		if (!keys.contains(key)) {
			keys.add(key);
			getDBHelper().putStringArray(readKey, (String[]) keys.toArray(new String[keys.size()]));
		}
	}
}
