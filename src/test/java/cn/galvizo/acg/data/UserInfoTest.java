/*
 * Saves a signed-in UserInfo to the KeyValueStore, stores the last login state under its own key,
 * and loads both into a new UserInfo. Profile fields come back and AppConfig.loginState is
 * restored from the stored state, while the token and the logged-in flag are not.
 */
package cn.galvizo.acg.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galvizo.sky.libs.storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

	private static KeyValueStore db() {
		return new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global");
	}

	/** MainPage's 3100 reply saves the user; after a restart the user and auto-login state are back. */
	@Test
	public void signedInUserSurvivesARestartButNotTheSession() {
		UserInfo info = new UserInfo();
		info.setToken("T1");
		info.setUser("u42");
		info.setLoggedIn(true);
		info.setNickName("老王");
		info.setHeadId(3);
		info.saveToDb(db());
		// The last login state sits under a separate key beside the user record, and loadFromDb
		// copies it into the static AppConfig.loginState.
		db().putInt("key_user_last_login_state", 1);

		// Zeroing the static first proves that the 1 checked later comes from loadFromDb and not
		// from an earlier test.
		AppConfig.loginState = 0;
		UserInfo restarted = new UserInfo();
		restarted.loadFromDb(db());
		assertEquals("u42", restarted.getUser());
		assertEquals("老王", restarted.getNickName());
		assertEquals(3, restarted.getHeadId());
		assertEquals(1, AppConfig.loginState);
		// The token is not kept: the session comes back through MainPage's auto login (3100).
		assertFalse(restarted.isLoggedIn());
		assertEquals("", restarted.getToken());
	}
}
