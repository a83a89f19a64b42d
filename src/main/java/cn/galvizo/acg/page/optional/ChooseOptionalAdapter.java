/*
 * Adapter over ChooseOptionalPage.typeList. Each group shows either as plain text or, when its
 * item_is_selected flag is true, as an edit box filled with the name. The delete icon is hidden on
 * the last row, which is the add row, and on the two built-in groups. Otherwise the icon carries
 * the group name as its tag.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import cn.galvizo.acg.R;

/**
 * 分组行：分组名，编辑时为输入框；可删除的分组有删除按钮（tag为分组名）
 */
class ChooseOptionalAdapter extends BaseAdapter {
	final ChooseOptionalPage page;

	ChooseOptionalAdapter(ChooseOptionalPage page) {
		this.page = page;
	}

	public int getCount() {
		return page.typeList.size();
	}

	public Object getItem(int position) {
		return page.typeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseOptionalHolder holder;
		if (convertView == null) {
			convertView = View.inflate(page.getContext(), R.layout.item_choose_optional, null);
			holder = new ChooseOptionalHolder(page, convertView, (TextView) convertView.findViewById(R.id.item_title),
					(EditText) convertView.findViewById(R.id.item_edit), (ImageView) convertView.findViewById(R.id.item_action));
			convertView.setTag(holder);
		} else {
			holder = (ChooseOptionalHolder) convertView.getTag();
		}
		Map item = (Map) page.typeList.get(position);
		String title = (String) item.get("item_title");
		boolean editing = Boolean.TRUE.equals(item.get("item_is_selected"));
		holder.getTextView().setText(title);
		holder.getTextView().setVisibility(editing ? View.GONE : View.VISIBLE);
		holder.getEditText().setVisibility(editing ? View.VISIBLE : View.GONE);
		if (editing) {
			// Text is set only in edit mode. A recycled edit box keeps its old text, but it is
			// hidden whenever the row is not being edited.
			holder.getEditText().setText(title);
		}
		boolean fixed = position == page.typeList.size() - 1 || title.equals("所有自选") || title.equals("持仓");
		holder.getImageView().setVisibility(fixed ? View.GONE : View.VISIBLE);
		holder.getImageView().setTag(title);
		// A new delete listener holding this row's position is set on every bind, even when the
		// icon is hidden, so recycled rows never keep an old position.
		holder.getImageView().setOnClickListener(new DeleteStockClickListener(this, position));
		return convertView;
	}
}
