package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norritix.zp.view.CommonAvatarView;

/**
 * Two layouts share this type, and getRoot() returns the root for both.
 */
public final class ProfileItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final TextView first;
    public final TextView second;
    /**
     * Typed View because kind 0 stores a TextView here and kind 1 stores a CommonAvatarView.
     */
    public final View third;

    public ProfileItemBinding(
            ConstraintLayout rootView,
            TextView first,
            TextView second,
            TextView third) {
        kind = 0;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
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

    /**
     * Kind 1. The avatar view comes before the two text views in the arguments.
     */
    public ProfileItemBinding(ConstraintLayout rootView, CommonAvatarView third, TextView first, TextView second) {
        kind = 1;
        this.rootView = rootView;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /** The hot donation receiver row (HotDonateReceiverInfoView): avatar, nickname and goods text. */
    public final com.norritix.zp.view.CommonAvatarView getAvatar() {
        return (com.norritix.zp.view.CommonAvatarView) third;
    }

    public final TextView getCaptionText() {
        return first;
    }

    public final TextView getNameText() {
        return second;
    }
}
