/*
 * Edits the alert settings of one stock and saves them with CMD_SAVE_WARN. receiveData fills the
 * header and statusHolder from the arguments. initPage shows any stored settings and attaches text
 * watchers to the four inputs. initData records a hash of statusHolder as the saved state. save
 * sends only when that hash has changed, and updateFromInfo closes the page when the result is
 * zero. When the caller passes no price, a quote request fills in price and change.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.QueryFactory;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.Request;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;

/**
 * 设置个股预警：股价、涨幅、跌幅、换手率及买卖点提醒，保存发往协议4801。
 * 打开时填入已存的预警（StockWarnManager）；没有带来现价时向20200取
 */
public class SetWarningPage extends PageImpl {

	/** 保存预警的协议号，应答{"result"} */
	public static final short CMD_SAVE_WARN = 4801;

	/**
	 * Holds the stock id, the current price and the enable flags and values that save sends. Its
	 * hashCode is how changes are detected.
	 */
	StatusHolder statusHolder = new StatusHolder(this);
	/**
	 * Hash of statusHolder at load time or at the last successful save.
	 */
	private int savedHash;
	private String stockName = "", stockCode = "", stockPrice = "--", stockZdf = "--";
	/**
	 * The order of these checkboxes fixes the order of characters in the "points" string.
	 */
	private final int[] checkIds = { R.id.warn_buy_day, R.id.warn_buy_week, R.id.warn_buy_hour,
			R.id.warn_sell_day, R.id.warn_sell_week, R.id.warn_sell_hour };
	private final int[] fieldIds = { R.id.warn_price, R.id.warn_zf, R.id.warn_df, R.id.warn_turnover };
	/**
	 * fieldKeys[i] is the stored JSON key for fieldIds[i].
	 */
	private final String[] fieldKeys = { "price", "zf", "df", "turnover" };

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			// A missing "stock_id" reads as 0 and becomes "0".
			statusHolder.stockId = String.valueOf(args.getInt("stock_id"));
			stockName = args.getString("stock_name", "");
			stockCode = args.getString("stock_code", "");
			stockPrice = args.getString("stock_price", "--");
			stockZdf = args.getString("stock_zdf", "--");
			// The passed price text, which may be "--", also becomes statusHolder.currentPrice.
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
		// Stored settings are looked up by the string stock id.
		JSONObject stored = StockWarnManager.getInstance().getWarn(statusHolder.stockId);
		if (stored != null) {
			// Example: a stored zf of 0.0300 is shown as 3 through twoOptionalFormat. Price is
			// shown as stored, and an empty value stays empty.
			for (int i = 0; i < fieldIds.length; i++) {
				// 涨幅、跌幅、换手率存的是比例（3%存0.0300），输入框填百分数
				String value = stored.getString(fieldKeys[i]);
				((EditText) findViewById(fieldIds[i])).setText(i == 0 || TextUtils.isEmpty(value) ? value : FormatUtils.twoOptionalFormat.format(FormatUtils.parseDoubleSafe(value) * 100));
			}
			// Example: "100001" checks buy day and sell hour. A shorter string leaves the
			// remaining boxes as they were.
			String points = stored.getString("points");
			for (int i = 0; points != null && i < checkIds.length && i < points.length(); i++) {
				((CheckBox) findViewById(checkIds[i])).setChecked(points.charAt(i) == '1');
			}
		}
	}

	@Override
	protected void initData() {
		// Checkbox states are copied into statusHolder before hashing, so the baseline includes
		// the restored points.
		readPoints();
		savedHash = statusHolder.hashCode();
		// Only a missing price ("--") triggers a quote request.
		if (stockPrice.equals("--")) {
			ArrayList ids = new ArrayList();
			ids.add(Integer.valueOf(statusHolder.stockId));
			ArrayList fields = new ArrayList();
			fields.add(4);
			fields.add(-140);
			Request request = new Request(new EmptyRequest((short) 1));
			// updateFromQuote reads field ids 4 and -140 back by their position in the answer.
			request.setMessage(QueryFactory.createQuoteRequest(4, 0, ids, fields, -9999, true, 0, 0, 0, 0));
			requestQuote(request, 20200);
		}
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		QuoteResponse response = ((Request) entity).getQuota();
		// An empty answer leaves the header as it was.
		if (response != null && response.getRows().size() > 0) {
			List fields = response.getFieldIds();
			QuoteRow row = (QuoteRow) response.getRows().get(0);
			stockPrice = statusHolder.currentPrice = FormatUtils.formatPrice(row.getValue(fields.indexOf(4)));
			stockZdf = FormatUtils.formatPercent(row.getValue(fields.indexOf(-140)));
			((TextView) findViewById(R.id.warn_stock_price)).setText(stockPrice + " " + stockZdf);
		}
	}

	/** 股票名、现价、输入框和买卖点的文字随主题（保存按钮保持自身颜色） */
	@Override
	public Theme onChangeTheme(int themeIndex) {
		Theme theme = super.onChangeTheme(themeIndex);
		ViewGroup content = (ViewGroup) getContentView();
		// Only direct children of the content view are repainted; nested views keep their colors.
		for (int i = 0; content != null && i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			if (v instanceof TextView && v.getId() != R.id.warn_save) {
				paintTexts((TextView) v);
			}
		}
		return theme;
	}

	/** 买卖点勾选记入statusHolder */
	boolean[] readPoints() {
		// flags[i] follows checkIds[i]: indexes 0-2 are buy points and 3-5 are sell points.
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
		return flags;
	}

	void save() {
		boolean[] flags = readPoints();
		// readPoints runs first, so checkbox changes count toward the hash.
		if (statusHolder.hashCode() == savedHash) {
			showTip("预警设置未改变");
			return;
		}
		JSONObject json = new JSONObject();
		json.put("token", getToken());
		json.put("goodsid", statusHolder.stockId);
		// A disabled field is sent as an empty string, so every key is always present.
		json.put("price", statusHolder.isPriceEnable ? statusHolder.price : "");
		json.put("zf", statusHolder.isZfEnable ? statusHolder.zf : "");
		json.put("df", statusHolder.isDfEnable ? statusHolder.df : "");
		json.put("turnover", statusHolder.isTurnoverEnable ? statusHolder.turnover : "");
		StringBuilder points = new StringBuilder();
		for (boolean f : flags) {
			// Example: with buy week and sell day checked, the string is "010100".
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
		// Success needs a response body whose "result" is 0; a missing body counts as failure.
		if (data != null && data.getData() != null && JSON.parseObject(data.getData()).getIntValue("result") == 0) {
			// The baseline moves to the saved state, and StockWarnManager is reset, before the
			// page closes.
			savedHash = statusHolder.hashCode();
			StockWarnManager.getInstance().reset();
			showTip("预警设置成功");
			finish();
		} else {
			showTip("预警设置失败");
		}
	}
}
