package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * kind comes from the caller and is never validated here. getRoot() returns the root for every value, so
 * kind only informs callers.
 */
public final class CounterItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView first;
    public final TextView second;

    public CounterItemBinding(
            ConstraintLayout rootView,
            TextView first,
            TextView second,
            int kind) {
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

    /** The count text, under the name the post detail's count row reads. */
    public final TextView getFirstText() {
        return first;
    }

    /** Kind 1, the heat and publish-time row (HeatTimeAdapter). */
    public final TextView getHeatText() {
        return first;
    }

    public final TextView getTimeText() {
        return second;
    }
}
