/*
 * Binds two layouts in one type. The kind 1 constructor stores an avatar view, a generic view,
 * five TextViews and a ShapeableImageView. The kind 0 constructor puts a Barrier, a
 * ConstraintLayout and two Buttons into the same slots. Field types are the widest that fit both
 * layouts, such as ViewGroup for first. The named getters return kind 0's slots without casts,
 * since each slot's declared type already matches.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.CommonAvatarView;

/**
 * Two layouts share this type, kinds 0 and 1, and getRoot() returns the root for both.
 */
public final class PostItemBinding2 implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final View second;
    public final TextView third;
    public final ImageView fifth;
    public final TextView fourth;
    public final ViewGroup first;
    public final TextView seventh;
    public final TextView eighth;
    public final TextView sixth;

    /**
     * Kind 1: first is a CommonAvatarView, which the ViewGroup field type accepts.
     */
    public PostItemBinding2(
            ConstraintLayout rootView,
            CommonAvatarView first,
            View second,
            TextView third,
            TextView fourth,
            ShapeableImageView fifth,
            TextView sixth,
            TextView seventh,
            TextView eighth) {
        kind = 1;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    public final ConstraintLayout getLayout() {
        return rootView;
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
     * Parameters come in a different order from the kind 1 constructor, for example fifth before
     * fourth and first near the end, so match arguments by name.
     */
    public PostItemBinding2(ConstraintLayout rootView, Barrier second, TextView third, ImageView fifth,
            TextView fourth, ConstraintLayout first, Button seventh, Button eighth, TextView sixth) {
        kind = 0;
        this.rootView = rootView;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.seventh = seventh;
        this.eighth = eighth;
        this.sixth = sixth;
    }

    /** Kind 0 (dialog_messenger, ImageMessageDialogFragment): the children by their names. */
    public final ImageView getImageView() {
        // These getters do not check kind, so on a kind 1 instance they return that layout's views
        // under kind 0 names. For example, fifth is then the ShapeableImageView.
        return fifth;
    }

    public final TextView getTitleText() {
        return third;
    }

    public final TextView getKnow() {
        return fourth;
    }

    public final ViewGroup getContentLayout() {
        return first;
    }

    /**
     * The Buttons stored for kind 0 come back typed as TextView, their field type, so cast to
     * Button for any Button-only use.
     */
    public final TextView getNegativeButton() {
        return seventh;
    }

    public final TextView getPositiveButton() {
        return eighth;
    }

    public final TextView getSubDescription() {
        return sixth;
    }
}
