/*
 * Drives the community pages against StandInServers on loopback. The pages covered are the group
 * list, the group pager, a group's header and comments, replies and likes. setUp empties the list
 * store under key 100, resets PraisedGroupStore and signs the user out, so every test starts from
 * empty caches and an anonymous user. post is a raw protocol client: it wraps a JSON body in
 * MsgData, sends it to the URL plus an id, and parses the reply's data. Tests use it to sign in or
 * to seed comments without going through the UI, and EquipmentPagesTest reuses it. layout, at,
 * text and images let assertions check real positions and spans.
 */
package cn.galvizo.acg.page.buyclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.stub.StandInServers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The community pages against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BuyClubPagesTest {

	private StandInServers servers;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		// Pages build their request URLs from prodUrl, so it must point at these servers before
		// any page is created.
		ServerUrls.prodUrl = servers.getUrl();
		activity = Launched.setup(Activity.class, null).get();
		// Key 100 is the list whose item counts the tests wait on. Clearing it stops items from an
		// earlier test satisfying those waits.
		BuyClubDataStore.getInstance().clearItems(100);
		PraisedGroupStore.reset();
		// Tests that need an account call signIn; the others run signed out.
		AppConfig.getInstance().getSettings().setLoggedIn(false);
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/**
	 * The id is appended directly to the URL. getInputStream throws on an HTTP error, so a refused
	 * call fails the test where it happens.
	 */
	public static JSONObject post(String url, int id, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + id).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(MsgData.newBuilder().setData(body.toJSONString()).build().N());
		}
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(MsgData.parseFrom(in.readAllBytes()).getData());
		}
	}

	/** Signs in as the data set's first user (10001) through 3100. */
	void signIn() throws Exception {
		signIn("13800138000", "abc123");
	}

	void signIn(String name, String password) throws Exception {
		// The sign-in request carries the credentials under "n" and "u". The reply's token and
		// userid are copied into the shared settings, and the user is marked logged in, just as a
		// real login would leave them.
		JSONObject r = post(servers.getUrl(), 3100, new JSONObject().fluentPut("n", name).fluentPut("u", password));
		UserInfo user = AppConfig.getInstance().getSettings();
		user.setToken(r.getString("token"));
		user.setUserId(r.getIntValue("userid"));
		user.setLoggedIn(true);
	}

	/**
	 * The same bounded poll as in PageImplTest, package-visible so other tests in this package can
	 * share it.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	static void layout(View v) {
		// Exact specs of 480 by 8000 give every descendant real bounds. Without them getLeft,
		// getWidth and getLineCount would read 0, and the position checks would mean nothing.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 8000);
	}

	@Test
	public void communityTabListsGroupsAndPagesOnAtTheEnd() throws Exception {
		BuyClubHome home = new BuyClubHome();
		View root = home.convertToView(null, LayoutInflater.from(activity), null, null);
		// The first page of the list holds 10 groups.
		waitFor(() -> BuyClubDataStore.getInstance().getItemCount(100) == 10);
		// Key 101 is filled by the same load and holds 9 items.
		assertEquals(9, BuyClubDataStore.getInstance().getItemCount(101));
		assertEquals("主题投资", BuyClubDataStore.getInstance().getItem(100, 0).getRemark());
		// Lays out the root so the list view has a size before rows are built from its adapter.
		layout(root);
		// a row: the name with 507人关注 on one line, 总 and 日 returns apart below, then the summary
		View row = home.listAdapter.getView(0, null, home.listView);
		layout(row);
		Rect name = at(row, R.id.buyclub_item_name), total = at(row, R.id.buyclub_item_total), summary = at(row, R.id.buyclub_item_summary);
		// Stacking order: the name sits above the returns row, which sits above the summary.
		assertTrue(name.bottom <= total.top && total.bottom <= summary.top);
		// Across the returns row, the total label ends before the total value, and the value ends
		// before the day label starts.
		assertTrue(at(row, R.id.buyclub_item_total_label).right < total.left && total.right < at(row, R.id.buyclub_item_day_label).left);
		assertEquals(1, ((TextView) row.findViewById(R.id.buyclub_item_followers)).getLineCount());
		// Once laid out, the list reaches its end and loads the next page. 12 items arrive, and
		// hasMoreData turns false because the second page was short.
		waitFor(() -> BuyClubDataStore.getInstance().getItemCount(100) == 12);
		assertTrue(!home.hasMoreData);
		// the last tab needs a login
		home.findViewById(2131427559).performClick();
		// Idling lets the toast posted by the click handler appear.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/** 买吧 → the second group of the list, as a user taps it: its page in the group pager. */
	private GroupPage openGroupFromTheList(IndependentModuleHome[] moduleOut) throws Exception {
		// Position 1 is the second row.
		return openGroupFromTheList(moduleOut, 1);
	}

	private GroupPage openGroupFromTheList(IndependentModuleHome[] moduleOut, int position) throws Exception {
		// IndependentModuleHome hosts the page whose class name is passed in the TARGET_CLASS
		// extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndependentModuleHome.class);
		intent.putExtra("TARGET_CLASS", BuyClubHome.class.getName());
		IndependentModuleHome module = Launched.setup(IndependentModuleHome.class, intent).get();
		moduleOut[0] = module;
		BuyClubHome home = (BuyClubHome) module.getPageStack().getTopPage().getPage();
		waitFor(() -> BuyClubDataStore.getInstance().getItemCount(100) == 10);
		// Mimics a tap with a null view and an id equal to the position.
		home.listView.performItemClick(null, position, position);
		waitFor(() -> module.getPageStack().getTopPage().getPage() instanceof GroupHome);
		GroupHome groups = (GroupHome) module.getPageStack().getTopPage().getPage();
		// The pager and its current page are created asynchronously after GroupHome opens, so both
		// are polled.
		waitFor(() -> groups.pager != null && groups.pager.getCurrentPage() != null);
		shadowOf(Looper.getMainLooper()).idle();
		GroupPage page = (GroupPage) groups.pager.getCurrentPage();
		// The list item's getPageSize value is what carries the group id that GroupPage receives.
		assertEquals(BuyClubDataStore.getInstance().getItem(100, position).getPageSize(), page.groupId);
		// Holdings and the content view arrive by separate requests, so the page is returned only
		// when both are present.
		waitFor(() -> page.pageView.stockList.size() > 0 && page.getContentView() != null);
		return page;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Converts a descendant's bounds into row coordinates, so cells in different nested layouts
	 * can be compared. The row must be a ViewGroup that contains the id.
	 */
	private static Rect at(View row, int id) {
		View v = row.findViewById(id);
		Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
		((ViewGroup) row).offsetDescendantRectToMyCoords(v, r);
		return r;
	}

	private static int images(TextView v) {
		CharSequence t = v.getText();
		// Plain String text has no spans and counts as 0.
		return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), ImageSpan.class).length : 0;
	}

	/** A holdings or trades row at 480 wide: each cell's text ends a gap before the next cell. */
	private static void assertCellsApart(View row) {
		layout(row);
		int[] cols = { R.id.col_value_1, R.id.col_value_2, R.id.col_value_3, R.id.col_value_4, R.id.col_value_5 };
		// Only the first four cells are checked against their right neighbour; the fifth has none.
		for (int i = 0; i < 4; i++) {
			TextView cell = (TextView) row.findViewById(cols[i]);
			// The end of the drawn text is the cell's left, plus its left padding, plus the
			// measured text width. For example, with left 100, padding 4 and a text width of 50,
			// the text ends at 154, so the next cell must start at 162 or later.
			float end = cell.getLeft() + cell.getTotalPaddingLeft() + cell.getPaint().measureText(cell.getText().toString());
			assertTrue(end + 8 <= row.findViewById(cols[i + 1]).getLeft());
		}
	}

	@Test
	public void aTappedGroupShowsItsTradesIndustriesAndIntro() throws Exception {
		GroupHeaderPage header = openGroupFromTheList(new IndependentModuleHome[1]).pageView;
		// Saves the first holding's state so the industry tab can be shown not to rewrite it.
		String ratio = header.stockList.get(0).getState();
		// 调仓: a buy from 0 to 20
		header.subTabView.performClick();
		assertEquals("0% → 20%", text(header.adapter.getView(0, null, header.listView), R.id.col_value_5));
		assertCellsApart(header.adapter.getView(0, null, header.listView));
		// The tab strip is the second child of the header's content.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) header.getContentView()).getChildAt(1);
		// 行业: the holdings' ratios (39, 24, 13 and 5 %) by industry and the cash the rest, while the holdings keep their served ratios
		tabs.getChildAt(1).performClick();
		ViewGroup shares = (ViewGroup) header.contentContainer.getChildAt(0);
		String shown = "";
		for (int i = 0; i < shares.getChildCount(); i++) shown += ((TextView) shares.getChildAt(i)).getText() + ";";
		// The bank share is two holdings summed, 13 + 5 = 18. Cash is 100 − (39 + 24 + 13 + 5) =
		// 19.
		assertEquals("地产 39.00%;白酒 24.00%;银行 18.00%;现金 19.00%;", shown);
		assertEquals(ratio, header.stockList.get(0).getState());
		// 说明 names as many holdings as the group holds
		tabs.getChildAt(2).performClick();
		// The intro's last words give the number of holdings, which must match stockList.
		assertTrue(header.emptyInfo.getText().toString().endsWith("持仓" + header.stockList.size() + "只"));
	}

	private GroupPage openGroup() throws Exception {
		GroupCommentInfo info = new GroupCommentInfo();
		// setPageSize carries the group id here, as it does in the list items.
		info.setPageSize(22000002);
		info.setRemark("成长先锋");
		GroupPage page = new GroupPage();
		page.setData(info);
		// Builds GroupPage without a module, directly from an inflater, then lays it out.
		layout(page.convertToView(null, LayoutInflater.from(activity), null, null));
		waitFor(() -> page.pageView.stockList.size() == 4);
		// the comment list brings the group's likes (5 in the stand-in's data)
		waitFor(() -> page.likeCount == 5);
		return page;
	}

	@Test
	public void groupShowsCommentsAndANewCommentAppearsAfterSending() throws Exception {
		signIn();
		GroupPage page = openGroup();
		assertEquals(1, page.adapter.getCount());
		page.replyButton.performClick();
		// an emoji (code point U+FFE01, emoji 1) goes to the server and comes back
		String emoji = new String(Character.toChars(0xFFE01));
		page.keyboard.editText.setText("看好这个组合" + emoji);
		page.keyboard.sendButton.performClick();
		waitFor(() -> page.userList.size() == 1);
		// The comment's text is read back through getAvatarUrl.
		assertEquals("看好这个组合" + emoji, page.userList.get(0).getAvatarUrl());
		View row = page.adapter.getView(0, null, null);
		// The signed-in user's own comment shows "我" in place of a name.
		assertEquals("我", ((TextView) row.findViewById(2131427415)).getText().toString());
		// the owner (10002 created this group) is not us: our own comment can still be deleted
		page.deleteComment(0);
		waitFor(() -> page.userList.size() == 0);
	}

	@Test
	public void aLikeCountsOnceAndIsRemembered() throws Exception {
		signIn();
		GroupPage page = openGroup();
		// Likes are counted from the page's likeCount, which the comment list filled in.
		int before = page.likeCount;
		page.likeView.performClick();
		waitFor(() -> page.likeCount == before + 1);
		// A second like is refused locally with a toast.
		page.like();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
		// reset drops the in-memory store. Because getInstance still reports the group as praised,
		// the like was kept beyond that instance.
		PraisedGroupStore.reset();
		assertTrue(PraisedGroupStore.getInstance(activity).isPraised(22000002));
	}

	@Test
	public void aReplyOpensFromTheCommentAndCountsThereWhenBack() throws Exception {
		signIn();
		IndependentModuleHome[] module = new IndependentModuleHome[1];
		GroupPage group = openGroupFromTheList(module);
		group.replyButton.performClick();
		group.keyboard.editText.setText("第一条");
		group.keyboard.sendButton.performClick();
		waitFor(() -> group.userList.size() == 1);
		// The reply link in the first comment's row opens GroupCommentReplyPage on the module's
		// page stack.
		group.adapter.getView(0, null, group.listView).findViewById(R.id.grouppage_item_reply).performClick();
		waitFor(() -> module[0].getPageStack().getTopPage().getPage() instanceof GroupCommentReplyPage);
		GroupCommentReplyPage reply = (GroupCommentReplyPage) module[0].getPageStack().getTopPage().getPage();
		waitFor(() -> reply.getContentView() != null);
		reply.commentView.performClick();
		reply.editBox.editText.setText("同意");
		reply.editBox.sendButton.performClick();
		waitFor(() -> reply.replies.size() == 1);
		assertEquals("同意", reply.replies.get(0).getAvatarUrl());
		// getFloor holds 10001, the signed-in user's id.
		assertEquals(10001, reply.replies.get(0).getFloor());
		assertEquals("我", text(reply.adapter.getView(0, null, null), R.id.grouppage_reply_name));
		((ViewGroup) reply.getContentView()).getChildAt(0).performClick();
		waitFor(() -> module[0].getPageStack().getTopPage().getPage() instanceof GroupHome);
		// On return, the comment row's reply label counts the reply just sent.
		assertEquals("回复 (1)", text(group.adapter.getView(0, null, group.listView), R.id.grouppage_item_reply));
	}

	@Test
	public void theGroupsCreatorDeletesAnotherUsersReply() throws Exception {
		// 稳健的老陈 comments on 成长先锋 (made by 短线小王, 10002) and replies to 短线小王, each with an emoji
		signIn();
		// q is reused and grows with each fluentPut. The 11200 list call therefore also carries
		// "text", and the 11301 reply carries token, groupId, text, count, commentId and "to".
		JSONObject q = new JSONObject().fluentPut("token", AppConfig.getInstance().getSettings().getToken()).fluentPut("groupId", 22000002);
		post(servers.getUrl(), 11201, q.fluentPut("text", "看好[1]"));
		// The id of the first comment in the group's list becomes the target of the reply.
		int commentId = post(servers.getUrl(), 11200, q.fluentPut("count", 10)).getJSONArray("list").getJSONObject(0).getIntValue("id");
		post(servers.getUrl(), 11301, q.fluentPut("commentId", commentId).fluentPut("to", 10002).fluentPut("text", "同意[2]"));
		// Switches to the second account, the group's creator. Its new token replaces the first
		// one in the settings.
		signIn("13900139000", "qwe789");
		IndependentModuleHome[] module = new IndependentModuleHome[1];
		// 成长先锋 is the tenth group by total return
		GroupPage group = openGroupFromTheList(module, 9);
		waitFor(() -> group.userList.size() == 1);
		group.adapter.getView(0, null, group.listView).findViewById(R.id.grouppage_item_reply).performClick();
		waitFor(() -> module[0].getPageStack().getTopPage().getPage() instanceof GroupCommentReplyPage);
		GroupCommentReplyPage reply = (GroupCommentReplyPage) module[0].getPageStack().getTopPage().getPage();
		waitFor(() -> reply.replies.size() == 1);
		// The replies list is the second child of the reply page's content.
		ListView list = (ListView) ((ViewGroup) reply.getContentView()).getChildAt(1);
		// the emoji show as images; the reply reads 稳健的老陈 回复 我 on one line
		assertEquals(1, images(reply.commentView));
		shadowOf(Looper.getMainLooper()).idle();
		// The list is read at child index 1, the same position the long click below targets.
		View row = list.getChildAt(1);
		assertEquals("回复", text(row, R.id.grouppage_reply_label));
		// Equal tops for the name and the second name show the "回复" line did not wrap.
		assertEquals(at(row, R.id.grouppage_reply_name).top, at(row, R.id.grouppage_reply_label_name).top);
		// the divider before the text and the emoji
		assertEquals(2, images((TextView) row.findViewById(R.id.grouppage_reply_content)));
		// A long press on position 1, followed by a tap on the edit bar's first child, removes
		// another user's reply as the group's creator.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		((ViewGroup) reply.editBar).getChildAt(0).performClick();
		waitFor(() -> reply.replies.isEmpty());
	}

	@Test
	public void headerShowsHoldingsSortedByTheTappedColumn() throws Exception {
		GroupPage page = openGroup();
		GroupHeaderPage header = page.pageView;
		// All four holdings of the group fill the adapter.
		assertEquals(4, header.adapter.getCount());
		assertCellsApart(header.adapter.getView(0, null, header.listView));
		// column 0: return %, highest first
		assertEquals("万科A", header.stockList.get(0).getName());
		// Each tap on the header moves sortField on by one: 0 to 1 here, and two more taps reach
		// 3.
		header.headerView.performClick();
		assertEquals(1, header.sortField);
		// Under field 1, the first holding's getRemark2 value decides the order.
		assertEquals("2026-12-04", header.stockList.get(0).getRemark2());
		header.headerView.performClick();
		header.headerView.performClick();
		assertEquals(3, header.sortField);
		assertEquals("招商银行", header.stockList.get(0).getName());
	}
}
