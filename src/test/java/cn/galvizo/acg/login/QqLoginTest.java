/*
 * Drives QqLogin under Robolectric after registering an activity that answers
 * Tencent.ACTION_LOGIN, so the login intent resolves and login starts an activity for result. The
 * test returns a result through onActivityResult, as a hosting activity would, and checks the
 * callback. A RESULT_OK intent's openid and access_token arrive as login_ret_openid and
 * login_ret_token, and a cancel arrives as onFailure with -2.
 */
package cn.galvizo.acg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {

	/**
	 * Records whichever callback fires, so response stays null and code stays 0 until one does.
	 */
	static class Result implements LoginCallback {
		JSONObject response;
		int code;

		public void onSuccess(JSONObject response) {
			this.response = response;
		}

		public void onFailure(int errCode) {
			code = errCode;
		}
	}

	@Test
	public void answerForwardedFromActivityGivesOpenidAndTokenOrCancel() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Login");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
		IntentFilter filter = new IntentFilter(Tencent.ACTION_LOGIN);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Without this filter in the default category, no activity would match the login intent.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
		QqLogin login = LoginManager.getInstance().getQqLogin(activity);

		Result ok = new Result();
		login.login(activity, ok);
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		// The result is returned with the request code that login actually used for its activity.
		login.onActivityResult(asked.requestCode, Activity.RESULT_OK,
				new Intent().putExtra("openid", "8F3A").putExtra("access_token", "T0K"));
		assertEquals("8F3A", ok.response.getString("login_ret_openid"));
		assertEquals("T0K", ok.response.getString("login_ret_token"));

		Result cancelled = new Result();
		login.login(activity, cancelled);
		// A cancelled result carries no data, and the same QqLogin object serves a second login
		// with a new callback.
		login.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
		assertNull(cancelled.response);
		assertEquals(-2, cancelled.code);
	}
}
