/*
 * Two buttons open K-line Hero and the strategy page, each only when the rights string from
 * command 3400 contains kline or strategy. Rights are requested on first data load, on resume when
 * needRefresh was set, and when uiHandler receives message 400011. Until a good reply arrives
 * rights is empty and both buttons only show a tip.
 */
package cn.galvizo.acg.page.equipment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroModule;
import cn.galvizo.acg.page.equipment.strategy.ZDLHPage;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.page.PageIntent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 装备：K线英雄与策略（需用户权限，权限由3400取得：right中含kline/strategy）
 */
public class EquipmentHome extends PageImpl {

	static final short CMD_RIGHTS = 3400;

	/**
	 * Public flag; when it is true at resume it is cleared and rights are requested once.
	 */
	public static boolean needRefresh = false;
	/**
	 * Created in initPage, so it is null until this page has been built; being static it holds the
	 * handler of the most recently built instance.
	 */
	public static Handler uiHandler = null;

	Button klineButton, strategyButton;
	/**
	 * Checked with contains, so any right value that includes kline enables the first button.
	 */
	String rights = "";

	@Override
	protected void initPage() {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		klineButton = new Button(getContext());
		klineButton.setText("K线英雄");
		klineButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (rights.contains("kline")) startModule(null, KLineHeroModule.class);
				else showTip(AppConfig.getInstance().getSettings().isLoggedIn() ? "您没有该功能的权限" : "请先登录");
			}
		});
		strategyButton = new Button(getContext());
		strategyButton.setText("涨跌量化");
		strategyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (rights.contains("strategy")) startPage(new PageIntent(EquipmentHome.this, ZDLHPage.class));
				else showTip(AppConfig.getInstance().getSettings().isLoggedIn() ? "您没有该功能的权限" : "请先登录");
			}
		});
		root.addView(klineButton);
		root.addView(strategyButton);
		setContentView(root);
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 400011) loadRights();
			}
		};
	}

	@Override
	protected void initData() {
		loadRights();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		if (needRefresh) {
			needRefresh = false;
			loadRights();
		}
	}

	void loadRights() {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		requestInfo(body, CMD_RIGHTS);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		JSONObject json = JSON.parseObject(((MsgDataRequest) request).getResponse().getData());
		// A failed result or a missing right clears rights, so both features are refused until a
		// good reply arrives.
		rights = json.getIntValue("result") == 0 && json.getString("right") != null ? json.getString("right") : "";
	}
}
