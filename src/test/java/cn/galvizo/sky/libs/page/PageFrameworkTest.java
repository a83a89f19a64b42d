/*
 * Drives the page framework inside Robolectric activities: IndependentModuleHome opens a page
 * named in its intent, and Module hosts a stack of Page fragments in its loadingLayout container.
 * TestPage records every lifecycle callback, received argument, page result and bar tap in fields.
 * Each test starts pages through PageIntent with animations off, idles the main looper to run the
 * posted transactions, and then reads those fields. Further tests cover title and tool bars, pages
 * built as plain views with convertToView, SplashPage timing, and WebPage's JavaScript dialogs.
 */
package cn.galvizo.sky.libs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.webkit.JsResult;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.module.Module;

@RunWith(RobolectricTestRunner.class)
public class PageFrameworkTest {
	/**
	 * View id of the TitleBar that each TestPage places in its own content, used with bindBar.
	 */
	static final int OWN_BAR = 0x0f000003;

	/**
	 * Counts resumes and pauses and keeps the last arguments, result and bar taps, so the tests
	 * can check lifecycle order.
	 */
	public static class TestPage extends Page {
		int resumes, pauses, resultRequest, resultCode;
		Bundle args, result;
		final StringBuilder barTaps = new StringBuilder();

		@Override
		protected void receiveData(Bundle args) {
			this.args = args;
		}

		@Override
		protected void initPage() {
			TitleBar own = new TitleBar(getContext());
			own.setId(OWN_BAR);
			LinearLayout content = new LinearLayout(getContext());
			content.addView(own);
			setContentView(content);
		}

		@Override
		protected void initData() {
		}

		@Override
		protected void onPageResume() {
			resumes++;
		}

		@Override
		protected void onPagePause() {
			pauses++;
		}

		@Override
		public void dispatchPageResult(int reqCode, int resultCode, Bundle data) {
			resultRequest = reqCode;
			this.resultCode = resultCode;
			result = data;
		}

		/**
		 * Gives every bound bar a left icon item with id 0 and a centred text item with id 1 whose
		 * text ends in the bar index, so the bars can be told apart by their text.
		 */
		@Override
		public boolean onCreatePageBarMenu(int barIndex, PageBarMenu menu) {
			PageBarIconItem back = new PageBarIconItem(0, R.drawable.app_icon);
			back.setGravity(PageBarGravity.LEFT);
			menu.addItem(back);
			PageBarTextItem title = new PageBarTextItem(1, "标题" + barIndex);
			title.setGravity(PageBarGravity.CENTER);
			menu.addItem(title);
			return true;
		}

		@Override
		public void onPageBarMenuItemSelected(int barIndex, PageBarMenuEvent event) {
			// Records "barIndex:itemId", so a tap on item 1 of bar 1 reads "1:1".
			barTaps.append(barIndex).append(':').append(event.getItemId());
		}
	}

	/**
	 * A separate class, so that opening TestPage by class matches only the root page and not the
	 * pages stacked above it.
	 */
	public static class OtherPage extends TestPage {
	}

	/** IndependentModuleHome showing the page named by TARGET_CLASS, with "n"=3 among its extras. */
	private static IndependentModuleHome home(String target, boolean showTitleBar) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndependentModuleHome.class);
		intent.putExtra("TARGET_CLASS", target);
		intent.putExtra("IS_SHOW_TITLEBAR", showTitleBar);
		intent.putExtra("n", 3);
		// setup() takes the activity through create, start and resume, so the target page has
		// already started when this returns.
		return Robolectric.buildActivity(IndependentModuleHome.class, intent).setup().get();
	}

	private static IndependentModuleHome host() {
		return home(TestPage.class.getName(), true);
	}

	private static TestPage root(Module host) {
		return (TestPage) host.getPageStack().getTopPage().getPage();
	}

	@Test
	public void independentModuleHomeOpensTheNamedPageWithTheExtrasAndShowsOrHidesItsTitleBar() {
		IndependentModuleHome home = host();
		TestPage page = root(home);
		assertEquals(3, page.args.getInt("n"));
		assertEquals(1, page.resumes);
		// The page's view sits directly inside the loadingLayout container.
		assertEquals(R.id.loadingLayout, ((View) page.getView().getParent()).getId());
		// emptyLayout follows IS_SHOW_TITLEBAR: visible when it is true and gone when it is false.
		// An unknown class name makes the activity finish.
		assertEquals(View.VISIBLE, home.findViewById(R.id.emptyLayout).getVisibility());

		assertEquals(View.GONE, home(TestPage.class.getName(), false).findViewById(R.id.emptyLayout).getVisibility());
		assertTrue(home("cn.galvizo.NoSuchPage", true).isFinishing());
	}

	private static TestPage start(Module host, PageContext from, Bundle args) {
		return start(host, from, args, new TestPage());
	}

	private static TestPage start(Module host, PageContext from, Bundle args, TestPage page) {
		PageIntent intent = new PageIntent(from, page);
		// Animations are off so that one idle of the main looper completes the transition before
		// the caller reads the page's fields.
		intent.setAnimationEnabled(false);
		intent.setArguments(args);
		host.startPage(R.id.loadingLayout, intent);
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	private static void back(Module host) {
		// The back key goes straight to Module.onKeyDown, and the idle then runs the resulting
		// pop.
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backPopsTheTopPageAndResumesTheFirstOnceThenFinishesTheModule() {
		Module host = host();
		TestPage first = root(host);
		TestPage second = start(host, first, null);
		// Starting a second page pauses and hides the first page once, and each page is resumed
		// once when it is displayed.
		assertEquals(1, first.resumes);
		assertEquals(1, first.pauses);
		assertTrue(first.isHidden());
		assertEquals(1, second.resumes);

		// Popping the second page pauses it, and the first page is resumed a second time and shown
		// again; with only the root left, a further back finishes the module.
		back(host);
		assertFalse(second.isAdded());
		assertEquals(1, second.pauses);
		assertEquals(2, first.resumes);
		assertTrue(first.getContentView().isShown());
		assertSame(first, host.getPageStack().getTopPage().getPage());
		assertFalse(host.isFinishing());

		back(host);
		assertTrue(host.isFinishing());
	}

	@Test
	public void setResultReachesThePageThatStartedForResult() {
		Module host = host();
		TestPage caller = root(host);
		TestPage target = new TestPage();
		PageIntent intent = new PageIntent(caller, target);
		intent.setAnimationEnabled(false);
		// 41000 is the request code that comes back to dispatchPageResult.
		caller.startPageForResult(R.id.loadingLayout, intent, 41000);
		shadowOf(Looper.getMainLooper()).idle();

		Bundle data = new Bundle();
		data.putString("type", "持仓");
		// setResult stores the code and data, and finish delivers them to the caller, which is
		// also resumed a second time.
		target.setResult(1, data);
		target.finish();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(41000, caller.resultRequest);
		assertEquals(1, caller.resultCode);
		assertEquals("持仓", caller.result.getString("type"));
		assertEquals(2, caller.resumes);
	}

	@Test
	public void openPageOfAStackedClassPopsThePagesAboveAndHandsItTheNewArguments() {
		Module host = host();
		TestPage first = root(host);
		// The stack here is TestPage, OtherPage, OtherPage.
		TestPage second = start(host, first, null, new OtherPage());
		start(host, second, null, new OtherPage());
		Bundle args = new Bundle();
		args.putInt("n", 7);
		// With no from page, the class alone selects the stacked TestPage. The two pages above it
		// are popped, and it receives the new arguments through receiveData rather than a new
		// instance being made.
		PageIntent again = new PageIntent(null, TestPage.class);
		again.setArguments(args);
		host.openPage(R.id.loadingLayout, again);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(first, host.getPageStack().getTopPage().getPage());
		assertEquals(7, first.args.getInt("n"));
		assertEquals(2, first.resumes);
		assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void boundTitleBarsShowThePageMenuAndReportTapsWithTheBarIndex() {
		Module host = host();
		TestPage page = new TestPage();
		// The bar index follows bindBar order: the page's own bar is 0 and the module's title bar,
		// bound through emptyLayout, is 1, as the two titles ending in 0 and 1 show.
		page.bindBar(OWN_BAR);
		page.bindBar(R.id.emptyLayout);
		PageIntent intent = new PageIntent(null, page);
		intent.setAnimationEnabled(false);
		host.startPage(R.id.loadingLayout, intent);
		shadowOf(Looper.getMainLooper()).idle();

		TitleBar moduleBar = IndependentModuleHome.titleBar;
		TextView title = findText(moduleBar, "标题1");
		assertNotNull(title);
		assertNotNull(findText((TitleBar) page.findViewById(OWN_BAR), "标题0"));
		// Tapping the text item on bar 1 reaches onPageBarMenuItemSelected with item id 1.
		title.performClick();
		assertEquals("1:1", page.barTaps.toString());
	}

	/**
	 * Depth-first search for a TextView whose text equals text exactly; returns the first match in
	 * child order, or null when there is none.
	 */
	private static TextView findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = findText(g.getChildAt(i), text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void toolBarTabsRegisteredByChildPagesSwitchTheShownPage() {
		Module host = host();
		TestPage parent = root(host);
		// One ToolBar is shared by both child pages, and each page registers one text item, so
		// item ids 0 and 1 double as flipper indexes.
		final ToolBar toolBar = new ToolBar(host);
		toolBar.setItemTextColor(0xff000000);
		toolBar.setItemSelectedTextColor(0xffff0000);
		final ViewFlipper flipper = new ViewFlipper(host);
		for (int i = 0; i < 2; i++) {
			TestPage child = new TestPage();
			child.registBar(toolBar, new PageBarTextItem(i, "页" + i));
			// convertToView builds each child's view under the parent page without a fragment
			// transaction.
			flipper.addView(child.convertToView(parent, LayoutInflater.from(host), flipper, null));
		}
		toolBar.setOnBarMenuSelectedListener(new PageBarMenuListener() {
			public void onMenuSelected(int index, PageBarMenuEvent event) {
				flipper.setDisplayedChild(index);
			}
		});

		// Selecting item 1 must switch the flipper and the bar's current item, and recolour both
		// items: 0xffff0000 on item 1 and 0xff000000 on item 0.
		toolBar.getBarMenu().getItem(1).getView().performClick();
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(1, toolBar.getCurrentItem());
		assertEquals(0xffff0000, ((TextView) toolBar.getBarMenu().getItem(1).getView()).getCurrentTextColor());
		assertEquals(0xff000000, ((TextView) toolBar.getBarMenu().getItem(0).getView()).getCurrentTextColor());
	}

	@Test
	public void convertToViewBuildsTheContentWithoutATransactionAndReachesTheModuleThroughItsParent() {
		Module host = host();
		TestPage parent = root(host);
		Page embedded = new Page() {
			@Override
			protected void initPage() {
				setContentView(R.layout.layout_module_home);
			}

			@Override
			protected void initData() {
			}
		};
		// With a null container and state, the view is built and kept as the content view, the
		// page is never added, and getModule still finds host through the parent page.
		View view = embedded.convertToView(parent, LayoutInflater.from(host), null, null);
		assertTrue(view.findViewById(R.id.loadingLayout) instanceof FrameLayout);
		assertSame(view, embedded.getContentView());
		assertFalse(embedded.isAdded());
		assertSame(host, embedded.getModule());
	}

	@Test
	public void splashPageTellsItsListenerWhenShownAndAgainAfterItsTime() {
		Module host = host();
		final StringBuilder heard = new StringBuilder();
		SplashPage splash = new SplashPage();
		splash.setPageViewListener(new PageViewListener() {
			public void onPageShown(View pageView) {
				// A null view is written as "null", so a listener called without a view would show
				// up in the text.
				heard.append(pageView != null ? "shown " : "null ");
			}

			public void onPageHidden(View pageView) {
				heard.append(pageView != null ? "hidden" : "null");
			}
		});
		PageIntent intent = new PageIntent(null, splash);
		intent.setAnimationEnabled(false);
		host.startPage(R.id.loadingLayout, intent);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("shown ", heard.toString());
		// Two seconds of looper time brings the onPageHidden call; before that, only onPageShown
		// has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("shown hidden", heard.toString());
	}

	@Test
	public void javaScriptConfirmAnswersOkAndCancelFromItsDialog() {
		Module host = host();
		WebPage page = new WebPage();
		PageIntent intent = new PageIntent(null, page);
		intent.setAnimationEnabled(false);
		host.startPage(R.id.loadingLayout, intent);
		shadowOf(Looper.getMainLooper()).idle();
		final StringBuilder answers = new StringBuilder();
		JsResult.ResultReceiver receiver = new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult result) {
				answers.append(result.getResult()).append(' ');
			}
		};
		WebPageChromeClient client = new WebPageChromeClient(page);
		JsResult cancelled = new JsResult(receiver);
		// onJsConfirm returns true and shows a dialog, and the negative button cancels this first
		// result.
		assertTrue(client.onJsConfirm(null, "u", "确定?", cancelled));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		client.onJsConfirm(null, "u", "确定?", new JsResult(receiver));
		// The OK buttons of the second confirm and of the alert each confirm their result, and the
		// receiver logs each as "true ".
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		client.onJsAlert(null, "u", "提示", new JsResult(receiver));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The cancel is checked through the shadow; answers holds only the two confirmed results.
		assertTrue(shadowOf(cancelled).wasCancelled());
		assertEquals("true true ", answers.toString());
	}
}
