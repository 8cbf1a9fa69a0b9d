package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_choose_option: one selectable option (plan, price level, random level, a
 * string …) of the choose lists. The option's text view is the root; the adapters call it
 * textView, tvName or itemView.
 */
public final class GoodsTypeItemBinding implements ViewBinding {
    public final TextView rootView;

    public GoodsTypeItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getTextView() {
        return rootView;
    }

    public TextView getTvName() {
        return rootView;
    }

    public TextView getItemView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates item_choose_option for parent (layout params from parent, not attached). */
    public static GoodsTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(com.norritix.zp.R.layout.item_choose_option, parent, false);
        return new GoodsTypeItemBinding((TextView) root);
    }
}
