package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the other bindings, the caller supplies variant here, and getRoot returns rootLayout
 * whatever its value.
 */
public final class ItemDividerBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;

    public ItemDividerBinding(
            int variant,
            View dividerView,
            TextView subtitleView,
            TextView titleView,
            ConstraintLayout rootLayout) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.titleView = subtitleView;
        this.subtitleView = titleView;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    /** HintView2's names (view_hint2): the image, the hint text and the retry text, which takes the click. */
    public android.widget.ImageView getImageView() {
        return (android.widget.ImageView) dividerView;
    }

    public TextView getHintText() {
        return titleView;
    }

    public TextView getActionText() {
        return subtitleView;
    }

    public TextView getActionView() {
        return subtitleView;
    }
}
