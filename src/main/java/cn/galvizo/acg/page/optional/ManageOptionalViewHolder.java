/*
 * Holds the four views of one goods row so ManageOptionalAdapter can rebind a recycled row without
 * looking its views up again. It is created once per inflated row and kept as that view's tag. It
 * also keeps a reference to the owning adapter, and its getters return the stored views unchanged.
 */
package cn.galvizo.acg.page.optional;

import android.widget.ImageView;
import android.widget.TextView;

class ManageOptionalViewHolder {
    final ManageOptionalAdapter adapter;

    TextView nameView;
    TextView valueView;
    ImageView checkView;
    ImageView actionView;

    public ManageOptionalViewHolder(ManageOptionalAdapter parent, TextView nameView, TextView valueView, ImageView checkView, ImageView actionView){
        this.adapter = parent;
        this.nameView = null;
        this.valueView = null;
        this.checkView = null;
        this.actionView = null;

        this.nameView = nameView;
        this.valueView = valueView;
        this.checkView = checkView;
        this.actionView = actionView;
    }

    final TextView getNameView(){
        return nameView;
    }

    final TextView getValueView(){
        return valueView;
    }

    final ImageView getCheckView(){
        return checkView;
    }

    final ImageView getActionView(){
        return actionView;
    }
}
