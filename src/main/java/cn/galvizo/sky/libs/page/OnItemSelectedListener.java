/*
 * Callback that receives the selected item's view and its index.
 */
package cn.galvizo.sky.libs.page;

import android.view.View;

public interface OnItemSelectedListener {

    void onItemSelected(View view, int index);
}
