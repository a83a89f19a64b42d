package cn.galvizo.acg.page.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.FeedbackPage;
import cn.galvizo.acg.page.LoginPage;
import cn.galvizo.acg.page.settings.AboutSetting;
import cn.galvizo.acg.page.settings.SettingsHome;
import cn.galvizo.acg.service.push.PushMessagePage;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The left menu: its rows and login entries open their pages in LeftHome; the theme row re-colours the open pages. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
	static final int CONTAINER = 0x0f000002;

	public static class Host extends Module {
		@Override
		public void initViews() {
			FrameLayout container = new FrameLayout(this);
			container.setId(CONTAINER);
			setContentView(container);
		}
	}

	private LeftMenuHome openMenu(Host host) {
		ThemeManager.getInstance(host).loadThemes();
		JPushManager.init(host);
		PageIntent intent = new PageIntent(null, LeftMenuHome.class);
		host.startPage(CONTAINER, intent);
		shadowOf(Looper.getMainLooper()).idle();
		return (LeftMenuHome) intent.getPage();
	}

	/** The page LeftHome shows for the menu's request. */
	private Class openedBy(Host host) {
		Intent sent = shadowOf(host).getNextStartedActivity();
		LeftHome home = Robolectric.buildActivity(LeftHome.class, sent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return home.getPageStack().getTopPage().getPage().getClass();
	}

	@Test
	public void eachMenuRowAndTheLoginEntriesOpenTheirPage() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		LeftMenuHome menu = openMenu(host);
		ListView list = (ListView) menu.findViewById(R.id.menu);
		Class[] expected = {PushMessagePage.class, FeedbackPage.class, SettingsHome.class, AboutSetting.class};
		for (int i = 0; i < expected.length; i++) {
			list.performItemClick(null, i, i);
			assertEquals(expected[i], openedBy(host));
		}
		menu.findViewById(R.id.login_text).performClick();
		assertEquals(LoginPage.class, openedBy(host));
	}

	@Test
	public void dayNightSwitchRecoloursTheOpenPages() {
		AppConfig.pageIndex = 0;
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		LeftMenuHome menu = openMenu(host);
		menu.findViewById(R.id.plat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AppConfig.pageIndex);
		int panel = ThemeManager.getInstance(host).getTheme(1).getPanelColor();
		assertEquals(panel, ((android.graphics.drawable.ColorDrawable) menu.findViewById(R.id.menu).getBackground()).getColor());
		AppConfig.pageIndex = 0;
	}
}
