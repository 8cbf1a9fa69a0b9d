package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a time slot of the choose-time dialog (TimeSlotAdapter, kind 3): divider, the slot's
 * state and its text.
 */
public final class TimeSlotItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final View divider;
    public final ImageView state;
    public final TextView text;

    public TimeSlotItemBinding(ConstraintLayout rootView, View divider, ImageView state, TextView text, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.divider = divider;
        this.state = state;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
