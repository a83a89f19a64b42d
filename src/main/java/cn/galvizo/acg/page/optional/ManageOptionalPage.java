/*
 * Lets the user edit one optional-stock group held in the shared CacheStore. refresh turns the
 * group into goodsItems rows with a checked flag, the adapter and listeners edit those rows, and
 * updateCheckedState shows the checked count on the delete button. Deletion goes through
 * deleteItems, which either asks for confirmation first or calls deleteStockFromLocal. That method
 * sends delZXG when logged in, and its callback then applies the change. showTypePopup lists the
 * other groups as targets for the checked rows. currentGroup comes from the "type" argument and is
 * read by every later step.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.sky.libs.widget.DragdropListView;

/**
 * 管理自选：勾选、置顶、拖动排序、删除勾选的证券，把勾选的加入其它分组。本地先改CacheStore并保存，
 * 登录时再发往服务器（"所有自选"发送为"."）
 */
public class ManageOptionalPage extends PageImpl {

	/** 每行："item_goods"证券，"item_is_checked"是否勾选 */
	List<Map<String, Object>> goodsItems = new ArrayList<Map<String, Object>>();
	/**
	 * Reads goodsItems directly, so notifyDataSetChanged must follow any change to that list.
	 */
	ManageOptionalAdapter goodsAdapter;
	CacheStore zxgInfo;
	String currentGroup = "所有自选";
	/**
	 * Set by listeners outside this class; the subclass checks it to decide whether to send the
	 * new order.
	 */
	boolean isModified = false;
	int nameColor, codeColor;
	TextView typeView;
	Drawable collapsedDrawable;
	List<Map<String, Object>> typeItems = new ArrayList<Map<String, Object>>();
	PopupWindow typePopup;
	/**
	 * Holds this page, so it reads zxgInfo and saves through the page's DB helper.
	 */
	OptionalData optionalData = new OptionalData(this);
	DragdropListView listView;
	TextView deleteButton;

	@Override
	protected void receiveData(Bundle args) {
		// Without a "type" argument the page stays on "所有自选".
		if (args != null && args.getString("type") != null) {
			currentGroup = args.getString("type");
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_manage_optional);
		// zxgInfo must be assigned here, before initData, because refresh reads it.
		zxgInfo = AppConfig.getInstance().getCache();
		nameColor = getTheme().getTextColor();
		codeColor = getTheme().getLabelColor();
		typeView = (TextView) findViewById(R.id.manage_type);
		typeView.setText("加入分组");
		collapsedDrawable = getResources().getDrawable(R.drawable.icon_arrowdown);
		collapsedDrawable.setBounds(0, 0, collapsedDrawable.getMinimumWidth(), collapsedDrawable.getMinimumHeight());
		typeView.setCompoundDrawables(collapsedDrawable, null, null, null);
		typeView.setOnClickListener(new ManageOptionalSelectClickListener(this));
		deleteButton = (TextView) findViewById(R.id.manage_delete);
		deleteButton.setOnClickListener(new ManageOptionalDeleteClickListener(this));
		findViewById(R.id.manage_search).setOnClickListener(new ManageSearchClickListener(this));
		listView = (DragdropListView) findViewById(R.id.manage_list);
		goodsAdapter = new ManageOptionalAdapter(this);
		listView.setAdapter(goodsAdapter);
		listView.setOnItemClickListener(new ManageOptionalItemClickListener(this));
		listView.setDropListener(new ManageOptionalDragListener(this));
		listView.setDragListener(new ManageSeekListener(this));
	}

	@Override
	protected void initData() {
		refresh();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		refresh();
	}

	/** 按CacheStore重读本分组的证券，勾选清空 */
	void refresh() {
		// Every row starts unchecked, so checks made before a refresh are lost.
		goodsItems.clear();
		for (Object goods : zxgInfo.getGoodsList(currentGroup)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("item_goods", goods);
			item.put("item_is_checked", false);
			goodsItems.add(item);
		}
		goodsAdapter.notifyDataSetChanged();
		updateCheckedState();
	}

	void updateCheckedState() {
		int count = 0;
		for (Map<String, Object> item : goodsItems) {
			// Every row stores a Boolean under this key, since refresh puts false for each one.
			if ((Boolean) item.get("item_is_checked")) {
				count++;
			}
		}
		// Example: three checked rows show "删除(3)"; with none checked the button reads "删除".
		deleteButton.setText(count > 0 ? "删除(" + count + ")" : "删除");
	}

	/** "所有自选"中删除先确认，并从其它分组中一并删去；其它分组直接删除 */
	void deleteItems(List<Map<String, Object>> items) {
		if (currentGroup.equals("所有自选")) {
			// The dialog listener gets both the full list and the rows to delete. The message is
			// set after show().
			ConfirmDialog dialog = new ConfirmDialog(getContext(), new ManageDeleteDialogListener(this, goodsItems, items));
			dialog.show();
			dialog.setMessage("确定删除选中的" + items.size() + "只股票吗?");
		} else {
			deleteStockFromLocal(goodsItems, items, new ManageDeleteCallback(this));
		}
	}

	void deleteStockFromLocal(List optionalList, List deleteList, ManageOptionalOperateListener listener) {
		// The callback wraps the caller's listener. It gets the server result when logged in, or
		// success directly when logged out.
		ManageOptionalDeleteCallback callback = new ManageOptionalDeleteCallback(this, deleteList, listener);
		if (AppConfig.getInstance().getSettings().isLoggedIn()) {
			ArrayList goods = new ArrayList();
			for (Object item : deleteList) {
				// Rows are maps holding the Goods under "item_goods"; only those Goods are sent.
				goods.add((Goods) ((Map) item).get("item_goods"));
			}
			// The server name for the all-stocks group is "."; every other group is sent under its
			// own name.
			delZXG(currentGroup.equals("所有自选") ? "." : currentGroup, goods, callback);
		} else {
			callback.onResult(true, null);
		}
	}

	void showTypePopup(View anchor) {
		// Rebuilt on every open from the current group list. currentGroup itself is left out, so
		// it never appears as a target.
		typeItems.clear();
		for (Object type : zxgInfo.getTypes()) {
			if (!type.equals(currentGroup)) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("item_type", type);
				typeItems.add(item);
			}
		}
		ListView list = new ListView(getContext());
		list.setAdapter(new ManageOptionalSimpleAdapter(this, getContext(), typeItems, R.layout.item_type_popup,
				new String[] { "item_type" }, new int[] { R.id.item_title }));
		list.setOnItemClickListener(new ManageOptionalTypeItemClickListener(this));
		// Before the anchor has been laid out its width is 0, so the popup falls back to
		// WRAP_CONTENT. The final true makes the popup focusable.
		typePopup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		typePopup.setOnDismissListener(new ManageOptionalDismissListener(this));
		Drawable expanded = getResources().getDrawable(R.drawable.icon_arrowup);
		expanded.setBounds(0, 0, expanded.getMinimumWidth(), expanded.getMinimumHeight());
		// The arrow switches to the up icon while the popup is open.
		typeView.setCompoundDrawables(expanded, null, null, null);
		typePopup.showAsDropDown(anchor);
	}
}
