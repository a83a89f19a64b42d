/*
 * Abstract Page base holding grid state: checked and last indexes starting at -1, an offset, a 5
 * by 5 layout, a column spacing of 3 and centered gravity.
 */
package cn.galvizo.sky.libs.page;

import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.List;

public abstract class GridPage extends Page{
    private int checkedIndex = -1;
    private int lastIndex = -1;
    private int offset = 0;

    private int columns = 5;
    private int rows = 5;

    private GridView gridView = null;

    private ListAdapter adapter = null;
    private List items = null;

    private int columnSpacing = 3;

    private int gravity = Gravity.CENTER;
}
