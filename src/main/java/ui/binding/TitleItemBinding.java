package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A single-layout binding. getRoot() always returns the ConstraintLayout root, and textView is the only
 * child kept.
 */
public final class TitleItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TitleItemBinding(
            ConstraintLayout rootView,
            TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** LibraryAddressAdapter's name for the text view (the library's address). */
    public final TextView getTitleText() {
        return textView;
    }
}
