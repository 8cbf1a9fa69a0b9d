package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The caller supplies kind, and nothing here validates it. getRoot() returns the ConstraintLayout root
 * whatever kind is.
 */
public final class StatItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView textView;

    public StatItemBinding(
            ConstraintLayout rootView,
            TextView textView,
            int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.textView = textView;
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
