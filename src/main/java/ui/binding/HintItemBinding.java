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
}
