/*
 * Shows a stock diagnosis as a list with one row per section (icon, title, text). setGoodsId
 * stores the id, requestData sends command 10701 for it, and updateFromInfo turns the reply into
 * rows and refreshes the adapter built in initPage. The rows list is the only state shared by the
 * reply handler and the adapter, so rows must be fully rebuilt before notifyDataSetChanged is
 * called.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.StringUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;

/**
 * 个股诊断：发送10701（同行情页的诊股），每段诊断一行（图标、标题、内容）
 */
public class StockDiagnosePage extends PageImpl {

	/**
	 * The three arrays are parallel: index k pairs a reply key with its title and icon. Their
	 * order sets the row order within each reply entry.
	 */
	private static final String[] KEYS = { "StockTechDes", "MsgDes", "BasicDes", "FunDes", "BlockTechDes", "IndustryDes" };
	private static final String[] TITLES = { "个股走势", "消息评测", "公司运营", "机构动向", "板块走势", "行业背景" };
	private static final int[] ICONS = { R.drawable.diagnose_move, R.drawable.diagnose_message, R.drawable.diagnose_basic,
			R.drawable.diagnose_agency, R.drawable.diagnose_list, R.drawable.diagnose_industry };

	private int goodsId = 0;
	/** 每项：{图标, 标题, 内容} */
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private BaseAdapter adapter;

	@Override
	protected void initPage() {
		ListView listView = new ListView(getContext());
		adapter = new BaseAdapter() {
			public int getCount() {
				return rows.size();
			}

			public Object getItem(int position) {
				return rows.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			// Recycled rows reuse the holder kept in the view tag. row[0] must be an Integer
			// resource id and row[1], row[2] strings, as updateFromInfo builds them.
			public View getView(int position, View convertView, ViewGroup parent) {
				StockDiagnoseHolder holder;
				if (convertView == null) {
					convertView = View.inflate(getContext(), R.layout.item_stock_diagnose, null);
					holder = new StockDiagnoseHolder(StockDiagnosePage.this);
					holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
					holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
					holder.valueView = (TextView) convertView.findViewById(R.id.item_value1);
					convertView.setTag(holder);
				} else {
					holder = (StockDiagnoseHolder) convertView.getTag();
				}
				Object[] row = rows.get(position);
				holder.icon.setImageResource((Integer) row[0]);
				holder.titleView.setText((String) row[1]);
				holder.valueView.setText((String) row[2]);
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		setContentView(listView);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public void requestData() {
		// The goods id becomes a code string. The body is {info:[{goodsid, keys:[prefix + code]}],
		// token}, so each request asks for a single key.
		String code = StringUtils.toGoodsCode(String.valueOf(goodsId));
		JSONObject item = new JSONObject();
		item.put("goodsid", code);
		JSONArray keys = new JSONArray();
		keys.add("AiChaoGu_StockDes_All" + code);
		item.put("keys", keys);
		JSONArray info = new JSONArray();
		info.add(item);
		JSONObject json = new JSONObject();
		json.put("info", info);
		json.put("token", getToken());
		requestInfo(json, (short) 10701);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		// Only replies to 10701 are used; any other command, or a reply without data, leaves the
		// rows as they are.
		MsgData data = request.getCommand() == 10701 ? ((MsgDataRequest) request).getResponse() : null;
		if (data == null || data.getData() == null) {
			return;
		}
		JSONArray info = JSON.parseObject(data.getData()).getJSONArray("info");
		// Rows are cleared only once a reply with data arrives, so a reply with an empty info
		// array shows an empty list rather than the old rows.
		rows.clear();
		if (info != null && info.size() > 0) {
			// Only the first info entry is read. Each of its rep entries holds a JSON string under
			// v that is parsed again, and the first Data object of its first root element supplies
			// the texts.
			JSONArray reps = info.getJSONObject(0).getJSONArray("rep");
			for (int i = 0; reps != null && i < reps.size(); i++) {
				JSONArray root = JSON.parseObject(reps.getJSONObject(i).getString("v")).getJSONArray("root");
				JSONObject des = root.getJSONObject(0).getJSONArray("Data").getJSONObject(0);
				for (int k = 0; k < KEYS.length; k++) {
					// Missing sections are skipped. A reply with just StockTechDes and FunDes
					// gives two rows, 个股走势 then 机构动向.
					if (des.containsKey(KEYS[k])) {
						rows.add(new Object[] { ICONS[k], TITLES[k], des.getString(KEYS[k]) });
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}
