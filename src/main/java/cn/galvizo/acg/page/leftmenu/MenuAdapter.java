/*
 * Builds menu rows from LeftMenuHome's parallel arrays. menuTitles gives the row count, and
 * menuIcons and menuBadges are read at the same position. All three arrays must therefore be at
 * least as long as menuTitles.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.R;

/**
 * 左侧菜单的行：图标、标题，角标为1时显示红点
 */
class MenuAdapter extends BaseAdapter {
    final LeftMenuHome page;

    MenuAdapter(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public int getCount() {
        return page.menuTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return page.menuTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every child view is reset below. A reused row therefore
        // never keeps another row's icon, text or badge.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_menu, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.left_menu_icon)).setImageResource(page.menuIcons[position]);
        TextView title = (TextView) convertView.findViewById(R.id.left_menu_title);
        title.setText(page.menuTitles[position]);
        title.setTextColor(page.textColor);
        // Only a badge value of exactly 1 shows the dot. Any other value hides it with GONE, which
        // also frees its space.
        convertView.findViewById(R.id.left_menu_badge).setVisibility(page.menuBadges[position] == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
