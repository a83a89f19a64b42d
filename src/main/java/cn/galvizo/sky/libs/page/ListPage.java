/*
 * Abstract Page base holding list state: checked and last indexes starting at -1, an offset, a
 * ListView, an adapter and items.
 */
package cn.galvizo.sky.libs.page;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class ListPage extends Page{
    private int checkedIndex = -1;
    private int lastIndex = -1;
    private int offset = 0;

    private ListView listView = null;

    private ListAdapter adapter = null;
    private List items = null;
}
