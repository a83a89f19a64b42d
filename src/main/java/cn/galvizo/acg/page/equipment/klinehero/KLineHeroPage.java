/*
 * Runs one round of the K-line game: restartGame asks the web server for the round's info,
 * updateFromText downloads the data file, and once the file is verified responseStart loads the
 * candles and hides all but the last STEPS. Each step reveals one more candle in both series;
 * buying records a price and selling multiplies profit by close over buy price. gameState is -1
 * before data arrives, 0 once it is loaded and 2 when the round has ended, and updateViews and
 * reportProgress branch on it.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.input.FileReadCallback;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * K线英雄：下载一局的日K线文件（MD5校验），逐根揭示，买入/卖出，结束时显示收益
 */
public class KLineHeroPage extends PageImpl {

	/** 每局揭示的根数 */
	static final int STEPS = 20;
	/**
	 * Static counter sent with each info request, so rounds keep counting across page instances.
	 */
	static int round = 0;

	DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * MD5 from the round info, kept for verifying the downloaded file.
	 */
	String fileMd5 = "";
	View progressView;
	int gameState = -1;
	/**
	 * True while a position is open; restartGame clears it and getScore values an open position at
	 * the last close.
	 */
	boolean holding = false;
	int remainCount = 0;
	int dataCount = 0;
	long lastSendTime = 0;
	GameSeries kLineElement = new GameSeries();
	GameSeries volumeElement = new GameSeries();
	GameChartView chartView;
	Button actionButton, sellButton;
	View resultView;
	TextView infoView, resultText;
	int goodsId;
	float buyPrice = 0, lastPrice = 0;
	/** 累计收益倍数（1为不赚不赔） */
	float profit = 1;
	int buyTime, sellTime;

	@Override
	protected void initPage() {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getContext());
		Button back = new Button(getContext());
		back.setText("返回");
		back.setOnClickListener(new BackClickListener(this));
		Button ranking = new Button(getContext());
		ranking.setText("排行");
		ranking.setOnClickListener(new RankingClickListener(this));
		bar.addView(back);
		bar.addView(ranking);
		root.addView(bar);
		infoView = new TextView(getContext());
		root.addView(infoView);
		progressView = new TextView(getContext());
		((TextView) progressView).setText("正在下载...");
		root.addView(progressView);
		chartView = new GameChartView(getContext());
		chartView.candlePainter = new KLinePaintColorizer(this);
		chartView.volumePainter = new KLineBarPaintColorizer(this);
		chartView.priceLabels = new AxisLabelFormatter(this);
		chartView.volumeLabels = new LargeNumberFormatter(this, new DecimalFormat("0.##"));
		root.addView(chartView, new LinearLayout.LayoutParams(-1, 0, 1));
		LinearLayout controls = new LinearLayout(getContext());
		actionButton = new Button(getContext());
		actionButton.setOnClickListener(new PlayClickListener(this));
		sellButton = new Button(getContext());
		sellButton.setOnClickListener(new StartStopClickListener(this));
		controls.addView(actionButton);
		controls.addView(sellButton);
		root.addView(controls);
		LinearLayout result = new LinearLayout(getContext());
		result.setOnClickListener(new EmptyClickListener(this));
		resultText = new TextView(getContext());
		result.addView(resultText);
		Button close = new Button(getContext());
		close.setText("关闭");
		close.setOnClickListener(new ToggleClickListener(this));
		result.addView(close);
		resultView = result;
		root.addView(result);
		setContentView(root);
		// The result panel starts hidden.
		setResultVisible(false);
	}

	@Override
	protected void initData() {
		restartGame();
	}

	/** 向服务器要一局：{url, md5}，再把文件下载到缓存目录 */
	void restartGame() {
		// Resets the round's trading state before any data arrives; gameState is left unchanged.
		holding = false;
		profit = 1;
		buyPrice = 0;
		setResultVisible(false);
		progressView.setVisibility(View.VISIBLE);
		String base = ServerUrls.getWebBase();
		// round is sent and then incremented, so the first request sends 0.
		requestText(base + "/klinehero/info?round=" + (round++), true);
	}

	@Override
	protected void updateFromText(String text) {
		JSONObject info = JSON.parseObject(text);
		fileMd5 = info.getString("md5");
		// The file always goes to the same cache path, so each download overwrites the previous
		// round's file.
		download(info.getString("url"), new File(getContext().getCacheDir(), "klinehero.dat"), new GameFileCallback(this));
	}

	/**
	 * Copies the URL's body into file on a new thread and reports on that same thread: onFailed on
	 * any exception, otherwise onSuccess with the file path.
	 */
	static void download(final String url, final File file, final FileReadCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = c.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					// Reads until read returns a count that is not positive.
					for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
					out.close();
					in.close();
				} catch (Exception e) {
					callback.onFailed();
					return;
				}
				callback.onSuccess(file.getPath());
			}
		}).start();
	}

	/** 文件已校验：价格为千分之一元 */
	void responseStart(KLineHeroResult result) {
		kLineElement.items.clear();
		goodsId = result.getGoodsId();
		for (int i = 0; i < result.getKLinesCount(); i++) {
			KLineItem k = result.getKLines(i);
			ChartCandleItem c = new ChartCandleItem();
			// Prices arrive in thousandths: 12345 becomes 12.345.
			c.open = k.getOpen() / 1000f;
			c.high = k.getHigh() / 1000f;
			c.low = k.getLow() / 1000f;
			c.close = k.getPrice() / 1000f;
			c.value = k.getVolume();
			c.tag = Integer.valueOf(k.getDatetime());
			kLineElement.items.add(c);
		}
		volumeElement.items.clear();
		// Both series hold the same candle objects; only their show counts differ.
		volumeElement.items.addAll(kLineElement.items);
		dataCount = kLineElement.items.size();
		// At most STEPS candles are hidden and at least one stays shown: 120 candles hide 20 and
		// show 100; 15 candles hide 14 and show 1.
		remainCount = Math.min(STEPS, dataCount - 1);
		kLineElement.setShowCount(dataCount - remainCount);
		volumeElement.setShowCount(dataCount - remainCount);
		gameState = 0;
		// The redraw is posted to the chart view so it runs on that view's UI thread.
		chartView.post(new RefreshRunnable(this));
	}

	/** 揭示下一根，返回剩下的根数 */
	int stepForward() {
		// Reveals one more candle, clamped by setShowCount, and the volume series follows the same
		// count; with 120 candles and 100 shown, 19 is returned.
		kLineElement.setShowCount(kLineElement.getShowCount() + 1);
		volumeElement.setShowCount(kLineElement.getShowCount());
		return dataCount - kLineElement.getShowCount();
	}

	void buyIn(float price) {
		buyPrice = price;
	}

	void sellOut() {
		// Buying at 10 and selling at 11 multiplies profit by 1.1; with no buy price the call only
		// clears it.
		if (buyPrice > 0) profit *= kLineElement.getLastItem().close / buyPrice;
		buyPrice = 0;
	}

	void setIntervalTime(int side, int datetime) {
		if (side == 1) buyTime = datetime;
		else sellTime = datetime;
	}

	void updatePrice(float price) {
		lastPrice = price;
	}

	void updateChart(List data) {
		chartView.data = data;
	}

	void setActionEnabled(boolean enabled) {
		actionButton.setEnabled(enabled);
		// The second button is always enabled, so after the round ends it still offers 再来一局.
		sellButton.setEnabled(true);
	}

	void setResultVisible(boolean visible) {
		resultView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 本局收益（结束时仍持有的按最后收盘价计） */
	float getScore() {
		float p = profit;
		if (holding && buyPrice > 0) p *= kLineElement.getLastItem().close / buyPrice;
		// A multiplier of 1.1 gives a score of 10 percent.
		return (p - 1) * 100;
	}

	/** 收益显示在结果面板；一局结束时记入本机的成绩表（KLineHeroRankingList） */
	void reportProgress() {
		resultText.setText("本局收益 " + priceFormat.format(getScore()) + "%");
		if (gameState == 2) {
			// Scores are kept as a JSON array string under KEY_SCORES, starting from an empty
			// array, and this call appends one entry.
			JSONArray scores = JSON.parseArray(getDBHelper().getString(KLineHeroRankingList.KEY_SCORES, "[]"));
			scores.add(getScore());
			getDBHelper().putString(KLineHeroRankingList.KEY_SCORES, scores.toJSONString());
		}
	}

	void updateViews() {
		// Before the first data only the progress view is shown.
		if (gameState < 0) {
			progressView.setVisibility(View.VISIBLE);
			return;
		}
		setActionEnabled(gameState != 2);
		actionButton.setText(holding ? "持有" : "买入");
		sellButton.setText(gameState == 2 ? "再来一局" : holding ? "卖出" : "观望");
		// The chart gets the revealed sublist of the price series.
		chartView.data = kLineElement.getDataList();
		chartView.repaint();
	}

	void refreshInfo() {
		// Returns before the first round is loaded, when getLastItem would have no item to return.
		if (dataCount == 0) return;
		infoView.setText("剩余 " + remainCount + " 根  现价 " + priceFormat.format(kLineElement.getLastItem().close) + "  收益 "
				+ priceFormat.format(getScore()) + "%");
	}
}
