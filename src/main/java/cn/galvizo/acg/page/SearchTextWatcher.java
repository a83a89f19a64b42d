/*
 * Acts only after the text has changed. It passes the whole current text of the page's search
 * input to SearchPage through access$3600 and scrolls the list to its first row. It shows the
 * clear button only while the text is non-empty.
 */
package cn.galvizo.acg.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchPage page;

    SearchTextWatcher(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = this.page.searchInput.getText().toString();
        SearchPage.access$3600(this.page, keyword);
        this.page.listView.setSelection(0);
        if (keyword.length() > 0)
            this.page.clearButton.setVisibility(View.VISIBLE);
        else
            this.page.clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
