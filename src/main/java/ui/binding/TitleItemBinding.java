package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A single-layout binding. b() always returns the ConstraintLayout root, and textView is the only
 * child kept.
 */
public final class TitleItemBinding implements a2.a_2 {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TitleItemBinding(
            ConstraintLayout rootView,
            TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View b() {
        return rootView;
    }
}
