package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norritix.zp.view.HintView;

/**
 * The caller supplies kind. getRoot() returns the ConstraintLayout root whatever its value, and hintView
 * is the only child kept.
 */
public final class HintItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final HintView hintView;

    public HintItemBinding(
            ConstraintLayout rootView,
            HintView hintView,
            int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.hintView = hintView;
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

    /** Inflates item_hint_view (kind 0): a list row that shows a HintView (loading, empty, retry). */
    public static HintItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.norritix.zp.R.layout.item_hint_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = com.norritix.zp.R.id.hintView;
        HintView hintView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (hintView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HintItemBinding((ConstraintLayout) root, hintView, 0);
    }
}
