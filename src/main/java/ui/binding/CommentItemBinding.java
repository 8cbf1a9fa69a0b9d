/*
 * Lets one binding type serve two layouts. Each constructor fixes kind: 1 for the layout with
 * TextViews and a Barrier, 0 for the layout with image, input and avatar views. Both store their
 * children in the same seven slots, which are typed as View wherever the two layouts differ.
 * getRoot() and getLayout() both return the ConstraintLayout root for either kind. Callers must
 * cast second through seventh according to kind before using any layout-specific methods.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CommentItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final View fourth;
    public final View second;
    public final TextView sixth;
    public final View third;
    public final View fifth;
    public final View seventh;
    public final TextView first;

    public CommentItemBinding(
            ConstraintLayout rootView,
            TextView first,
            TextView second,
            Barrier third,
            TextView fourth,
            TextView fifth,
            TextView sixth,
            TextView seventh) {
        kind = 1;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public final ConstraintLayout getLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout rootView = this.rootView;
        // The switch has only a default branch, so every kind value yields rootView.
        switch (kind) {
            default:
                return rootView;
        }
    }

    /**
     * Kind 0 constructor. Its second slot holds a ConstraintLayout rather than a TextView, so
     * casting second to TextView fails for this kind.
     */
    public CommentItemBinding(ConstraintLayout rootView, ImageView fourth, ConstraintLayout second, EditText sixth,
            ConstraintLayout third, ImageView fifth, ShapeableImageView seventh, TextView first) {
        kind = 0;
        this.rootView = rootView;
        this.fourth = fourth;
        this.second = second;
        this.sixth = sixth;
        this.third = third;
        this.fifth = fifth;
        this.seventh = seventh;
        this.first = first;
    }
}
