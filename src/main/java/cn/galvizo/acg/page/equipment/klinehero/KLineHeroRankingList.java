/*
 * Shows every score saved on this device as one ranked, percent-formatted row. initPage must run
 * before initData, because initData attaches its adapter to the ListView that initPage creates.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.galvizo.acg.page.PageImpl;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * K线英雄成绩榜：本机各局收益从高到低
 */
public class KLineHeroRankingList extends PageImpl {

	static final String KEY_SCORES = "klinehero_scores";

	ListView listView;
	final List<String> rows = new ArrayList<String>();

	@Override
	protected void initPage() {
		listView = new ListView(getContext());
		setContentView(listView);
	}

	@Override
	protected void initData() {
		// The stored value is a JSON array of floats. When the key is missing, the "[]" fallback
		// gives an empty list and so an empty ranking.
		List<Float> scores = JSON.parseArray(getDBHelper().getString(KEY_SCORES, "[]"), Float.class);
		Collections.sort(scores, Collections.reverseOrder());
		DecimalFormat format = new DecimalFormat("0.00");
		for (int i = 0; i < scores.size(); i++) {
			// Rank is 1-based and follows the descending sort. For example, a top score of 12.3456
			// becomes "1.  12.35%".
			rows.add((i + 1) + ".  " + format.format(scores.get(i)) + "%");
		}
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
	}
}
