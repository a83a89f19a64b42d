/*
 * Plain holder that ties a list item view to its position and item id.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;

class ListItemHolder {
    public View  view;
    public int   position;
    public long  itemId;
}
