package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;

/**
 * 设置个股预警：股价、涨幅、跌幅、换手率及买卖点提醒，保存发往协议4801
 */
public class SetWarningPage extends PageImpl {

	/** 保存预警的协议号，应答{"result"} */
	public static final short CMD_SAVE_WARN = 4801;

	StatusHolder statusHolder = new StatusHolder(this);
	private int savedHash;
	private String stockName = "", stockCode = "", stockPrice = "--", stockZdf = "--";
	private final int[] checkIds = { R.id.warn_buy_day, R.id.warn_buy_week, R.id.warn_buy_hour,
			R.id.warn_sell_day, R.id.warn_sell_week, R.id.warn_sell_hour };

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			statusHolder.stockId = String.valueOf(args.getInt("stock_id"));
			stockName = args.getString("stock_name", "");
			stockCode = args.getString("stock_code", "");
			stockPrice = args.getString("stock_price", "--");
			stockZdf = args.getString("stock_zdf", "--");
			statusHolder.currentPrice = stockPrice;
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_set_warning);
		getContentView().setOnTouchListener(new SetWarningTouchListener(this));
		((TextView) findViewById(R.id.warn_stock_name)).setText(stockName + " " + stockCode);
		((TextView) findViewById(R.id.warn_stock_price)).setText(stockPrice + " " + stockZdf);
		((EditText) findViewById(R.id.warn_price)).addTextChangedListener(new SetWarningTextWatcher(this));
		((EditText) findViewById(R.id.warn_zf)).addTextChangedListener(new StockZfTextWatcher(this));
		((EditText) findViewById(R.id.warn_df)).addTextChangedListener(new StockDfTextWatcher(this));
		((EditText) findViewById(R.id.warn_turnover)).addTextChangedListener(new StockTurnoverTextWatcher(this));
		findViewById(R.id.warn_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void initData() {
		savedHash = statusHolder.hashCode();
	}

	void save() {
		boolean[] flags = new boolean[checkIds.length];
		for (int i = 0; i < checkIds.length; i++) {
			flags[i] = ((CheckBox) findViewById(checkIds[i])).isChecked();
		}
		statusHolder.isBuyDayEnable = flags[0];
		statusHolder.isBuyWeekEnable = flags[1];
		statusHolder.isBuyHourEnable = flags[2];
		statusHolder.isSellDayEnable = flags[3];
		statusHolder.isSellWeekEnable = flags[4];
		statusHolder.isSellHourEnable = flags[5];
		if (statusHolder.hashCode() == savedHash) {
			showTip("预警设置未改变");
			return;
		}
		JSONObject json = new JSONObject();
		json.put("token", getToken());
		json.put("goodsid", statusHolder.stockId);
		json.put("price", statusHolder.isPriceEnable ? statusHolder.price : "");
		json.put("zf", statusHolder.isZfEnable ? statusHolder.zf : "");
		json.put("df", statusHolder.isDfEnable ? statusHolder.df : "");
		json.put("turnover", statusHolder.isTurnoverEnable ? statusHolder.turnover : "");
		StringBuilder points = new StringBuilder();
		for (boolean f : flags) {
			points.append(f ? '1' : '0');
		}
		json.put("points", points.toString());
		requestInfo(json, CMD_SAVE_WARN);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		if (request.getCommand() != CMD_SAVE_WARN) {
			return;
		}
		MsgData data = ((MsgDataRequest) request).getResponse();
		if (data != null && data.getData() != null && JSON.parseObject(data.getData()).getIntValue("result") == 0) {
			savedHash = statusHolder.hashCode();
			StockWarnManager.getInstance().reset();
			showTip("预警设置成功");
			finish();
		} else {
			showTip("预警设置失败");
		}
	}
}
