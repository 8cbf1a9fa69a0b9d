/*
 * Holds the views of one inflated layout for ViewBinding: a ConstraintLayout root and two
 * TextViews, each set once in the constructor. getRoot() hands back the root for the host to
 * display.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView first;
    public final TextView second;

    public ActionItemBinding(
            ConstraintLayout rootView,
            TextView first,
            Button firstButton,
            Button secondButton,
            TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
