/*
 * Lists the optional-stock groups from the cache and lets the user pick one, add one, rename one
 * or delete one. editingIndex tracks the single row that can be in edit mode. refreshList rebuilds
 * typeList from the cache and appends the add row. renameGroup rejects duplicate names, then
 * either calls requestControlOptionalType when the user is logged in or calls the same callback
 * directly with success when not, so both paths finish in the callback.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.page.PageImpl;

/**
 * 选择自选分组：点击分组返回其名称（结果1，"type"），长按改名，删除按钮删分组，最后一行新建分组。
 * 登录时分组的增删改先经服务器（requestControlOptionalType：1增、2删、3改名）
 */
public class ChooseOptionalPage extends PageImpl {

	/** 每行："item_title"分组名，"item_is_selected"是否正在编辑；最后一行为“添加分组” */
	List<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	/**
	 * groupItems is the same list object as typeList, so a change made through either one is seen
	 * by the adapter.
	 */
	List<Map<String, Object>> groupItems = typeList;
	/**
	 * -1 when no row is being edited. Taps on the list are ignored while it is 0 or more.
	 */
	int editingIndex = -1;
	ListView groupListView;
	BaseAdapter groupAdapter;
	BaseAdapter typeAdapter;
	String selectedType = "所有自选";
	String selectedTypeName = "所有自选";
	int selectedIndex = 0;
	TypeTitle typeTitle;

	@Override
	protected void receiveData(Bundle args) {
		if (args != null && args.getString("type") != null) {
			selectedType = selectedTypeName = args.getString("type");
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_choose_optional);
		typeTitle = new TypeTitle((TextView) findViewById(R.id.choose_title));
		typeTitle.setTypeName(selectedTypeName);
		findViewById(R.id.choose_ok).setOnClickListener(new ChooseOptionalClickListener(this));
		groupListView = (ListView) findViewById(R.id.choose_list);
		// groupAdapter and typeAdapter both refer to this one adapter.
		groupAdapter = typeAdapter = new ChooseOptionalAdapter(this);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemLongClickListener(new ChooseOptionalItemLongClickListener(this));
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While a row is in edit mode, taps do nothing, so only one new or renamed row can
				// be open at a time.
				if (editingIndex >= 0) {
					return;
				}
				// The last row is always the add row that refreshList appends. Tapping it inserts
				// a blank editing row just before it. E.g. with 3 groups the add row is at
				// position 3; the blank row takes position 3 and the add row moves to 4.
				if (position == typeList.size() - 1) {
					/*新建分组：先加一行编辑中的空行*/
					typeList.add(position, newItem(""));
					typeList.get(position).put("item_is_selected", true);
					editingIndex = position;
					groupAdapter.notifyDataSetChanged();
				} else {
					selectedIndex = position;
					selectedType = (String) typeList.get(position).get("item_title");
					// Picking a group reuses the OK button's handler, so both paths return the
					// selection the same way.
					new ChooseOptionalClickListener(ChooseOptionalPage.this).onClickEffective(view);
				}
			}
		});
	}

	@Override
	protected void initData() {
		refreshList();
	}

	private static Map<String, Object> newItem(String title) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("item_title", title);
		item.put("item_is_selected", false);
		return item;
	}

	/** 按CacheStore重建分组列表，结束编辑 */
	void refreshList() {
		typeList.clear();
		for (Object type : AppConfig.getInstance().getCache().getTypes()) {
			typeList.add(newItem((String) type));
		}
		typeList.add(newItem("添加分组"));
		// Rebuilding ends any edit, because every new item starts with item_is_selected false.
		editingIndex = -1;
		groupAdapter.notifyDataSetChanged();
	}

	boolean isGroupNameValid(String name) {
		if (name == null || name.trim().length() == 0) {
			showTip("分组名称不能为空");
			return false;
		}
		// The length check counts the untrimmed name. E.g. two spaces followed by seven characters
		// makes 9, which is rejected.
		if (name.length() > 8) {
			showTip("分组名称不能超过8个字");
			return false;
		}
		return true;
	}

	/** 分组名由oldName改为newName（oldName尚不在分组中时为新建），之后编辑position行（-1为不编辑） */
	void renameGroup(String oldName, String newName, int position) {
		CacheStore cache = AppConfig.getInstance().getCache();
		if (cache.getTypes().contains(newName)) {
			showTip("分组名称已存在");
			return;
		}
		boolean loggedIn = AppConfig.getInstance().getSettings().isLoggedIn();
		// A name that is not yet in the cache is the blank row from the add tap. Its title is set
		// and editing ends before the add callback runs.
		if (!cache.getTypes().contains(oldName)) {
			typeList.get(editingIndex).put("item_title", newName);
			clearSelection();
			AddStockCallback callback = new AddStockCallback(this, newName);
			if (loggedIn) {
				requestControlOptionalType(1, newName, null, callback);
			} else {
				callback.onResult(true, null);
			}
		} else if (loggedIn) {
			requestControlOptionalType(3, oldName, newName, new RenameTypeCallback(this, oldName, newName, position));
		} else {
			new RenameTypeCallback(this, oldName, newName, position).onResult(true, null);
		}
	}

	void clearSelection() {
		for (Map<String, Object> item : typeList) {
			item.put("item_is_selected", false);
		}
		editingIndex = -1;
		groupAdapter.notifyDataSetChanged();
	}
}
