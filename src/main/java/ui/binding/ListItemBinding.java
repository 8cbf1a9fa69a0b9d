package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.radiusview.RadiusTextView;

/**
 * One binding type for two list items; kind tells which: 0 an express footprint step
 * (FootprintAdapter: the dividers above and below, the step icon, title, detail and time), 1 a
 * favourite goods (FavoriteAdapter: cover, state label, title, end time and the choose icon).
 */
public final class ListItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView detailText;
    public final ImageView iconView;
    public final View topView;
    public final View bottomDivider;
    public final View timeText;
    public final View coverView;
    public final View lineView;

    /** Kind 0, FootprintAdapter. */
    public ListItemBinding(ConstraintLayout rootView, View bottomDivider, TextView contentText, View lineView,
            ImageView iconView, TextView stateText, TextView timeView, View topDivider) {
        this.kind = 0;
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.detailText = contentText;
        this.lineView = lineView;
        this.iconView = iconView;
        this.titleText = stateText;
        this.timeText = timeView;
        this.topView = topDivider;
        this.coverView = null;
    }

    /** Kind 1, FavoriteAdapter; layout is the root again. */
    public ListItemBinding(ConstraintLayout rootView, View bottomView, ImageView chooseIcon, ShapeableImageView cover,
            ConstraintLayout layout, RadiusTextView stateText, TextView timeView, TextView contentText) {
        this.kind = 1;
        this.rootView = rootView;
        this.bottomDivider = bottomView;
        this.iconView = chooseIcon;
        this.coverView = cover;
        this.topView = stateText;
        this.detailText = timeView;
        this.titleText = contentText;
        this.timeText = timeView;
        this.lineView = null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
