/*
 * Checks ScrollingTextHelper's tap cycle on three header TextViews with sort modes 1 and 3. A
 * tapped header gets an arrow mark and the highlight colour, the others fall back to the default
 * mark and their own colour, and each tap reports the header and its new state to the listener.
 */
package cn.galvizo.sky.libs.sort;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollingTextHelperTest {

	private TextView header(Context c, String text) {
		TextView v = new TextView(c);
		v.setText(text);
		v.setTextColor(0xff000000);
		return v;
	}

	@Test
	public void tapsCycleTheSortedHeaderAndTellTheListener() {
		Context c = RuntimeEnvironment.getApplication();
		TextView name = header(c, "名称"), price = header(c, "最新"), change = header(c, "涨幅");
		final List<String> heard = new ArrayList<String>();
		ScrollingTextHelper helper = new ScrollingTextHelper();
		helper.setHighlightColor(0xffffff00);
		helper.setDefaultMark(" ");
		helper.addSortView(name, 1);
		helper.addSortView(price, 3);
		helper.addSortView(change, 3);
		helper.setSortState(change, 1);
		helper.setOnSortChangeListener(new SortCheckListener() {
			public void onSortChanged(TextView view, int type) {
				// trim removes the default mark, so each entry is the text with its arrow,
				// followed by the state.
				heard.add(((String) view.getText()).trim() + type);
			}
		});
		assertEquals("涨幅↑", change.getText().toString());
		assertEquals(0xffffff00, change.getCurrentTextColor());

		// Trace: change goes from state 1 to 2 (↓); price goes from none to 2 (↓), then to 1 (↑),
		// which resets change to the default mark and 0xff000000.
		change.performClick();
		price.performClick();
		price.performClick();
		assertEquals("最新↑", price.getText().toString());
		assertEquals("涨幅 ", change.getText().toString());
		assertEquals(0xff000000, change.getCurrentTextColor());
		// a header of mode 1 only sorts ascending
		name.performClick();
		name.performClick();
		assertEquals("[涨幅↓2, 最新↓2, 最新↑1, 名称↑1, 名称↑1]", heard.toString());
	}

}
