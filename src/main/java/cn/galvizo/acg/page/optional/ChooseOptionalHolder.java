/*
 * Holds the views of one row in ChooseOptionalPage's type list, together with that page: the row's
 * root view, text label, edit field and icon. All four views are set once in the constructor and
 * are read back through getters, since no setter exists.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *  ChooseOptionalPage 类型列表项的控件
 */
class ChooseOptionalHolder {

    final ChooseOptionalPage page;

    private View view;

    private TextView textView;

    private EditText editText;

    private ImageView imageView;


    /**
     * Views are stored exactly as passed; none is checked for null here.
     */
    ChooseOptionalHolder(final ChooseOptionalPage page, View view, TextView textView, EditText editText, ImageView imageView) {
        this.page = page;
        this.view = view;

        this.textView = textView;

        this.editText = editText;

        this.imageView = imageView;

    }

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
