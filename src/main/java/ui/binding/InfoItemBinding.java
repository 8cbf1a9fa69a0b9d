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
