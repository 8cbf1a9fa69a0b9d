package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Unlike the other bindings, the constructor takes kind first and rootView last. getRoot() returns the
 * root whatever kind is.
 */
public final class InfoItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView first;
    public final TextView second;

    public InfoItemBinding(
            int kind,
            TextView first,
            TextView second,
            ConstraintLayout rootView) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    /** SectionHeaderView's name for first (the description line). */
    public final TextView getTitleText() {
        return first;
    }

    /** SectionHeaderView's name for second (the title line); CountAdapter's count text. */
    public final TextView getValueText() {
        return second;
    }

    /** Inflates item_count_info (kind 0): a label and its count. */
    public static InfoItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.norritix.zp.R.layout.item_count_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = com.norritix.zp.R.id.timeText;
        TextView first = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (first != null) {
            id = com.norritix.zp.R.id.title;
            TextView second = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (second != null) {
                return new InfoItemBinding(0, first, second, (ConstraintLayout) root);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout rootView = this.rootView;
        switch (kind) {
            default:
                return rootView;
        }
    }
}
