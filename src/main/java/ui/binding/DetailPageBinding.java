/*
 * Holds the child views of five different layouts in one type, told apart by kind 0 to 4, which
 * each constructor fixes. The six child slots are mostly typed View, so a slot can hold an
 * ImageView in one layout and an EditText in another. Callers check kind, or know which
 * constructor built the instance, and cast accordingly. getRoot() is the one method whose result
 * depends on kind: kind 0 returns the SwipeRefreshLayout kept in second, and every other kind
 * returns rootView.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.CountDownButton;
import com.norritix.zp.view.HintView;
import com.norritix.zp.view.mention.MentionEditText;

public final class DetailPageBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final View second;
    public final View third;
    public final View first;
    public final View fifth;
    public final View sixth;
    public final TextView fourth;

    public DetailPageBinding(ConstraintLayout rootView, TextView first, View second, ImageView third,
            TextView fourth, ImageView fifth, ShapeableImageView sixth) {
        kind = 4;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public final ConstraintLayout getLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout rootView = this.rootView;
        // For kind 0 the view to display is the SwipeRefreshLayout stored in second, not rootView.
        // The kind 0 constructor accepts only a SwipeRefreshLayout for that slot, so the cast
        // cannot fail.
        switch (kind) {
            case 0:
                return (SwipeRefreshLayout) second;
            // Kinds 1 to 3 and any other value share the plain rootView result.
            case 1:
            case 2:
            case 3:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Kind 2 stores a Layer helper in fifth and a RecyclerView in sixth, so both must be cast back
     * from View before use.
     */
    public DetailPageBinding(ConstraintLayout rootView, ImageView second, View third, TextView first, Layer fifth,
            RecyclerView sixth, TextView fourth) {
        kind = 2;
        this.rootView = rootView;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
    }

    /**
     * Kind 3 keeps two EditTexts (third and fifth). fourth is declared TextView, so the
     * CountDownButton stored there must be cast back to use its own methods.
     */
    public DetailPageBinding(ConstraintLayout rootView, ImageView second, EditText third, View first,
            CountDownButton fourth, EditText fifth, View sixth) {
        kind = 3;
        this.rootView = rootView;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Kind 1 holds a MentionEditText in second and a NestedScrollView in fifth. The parameter
     * order differs from the field order, so match arguments by name, not position.
     */
    public DetailPageBinding(ConstraintLayout rootView, TextView first, MentionEditText second, View third,
            TextView fourth, RecyclerView sixth, NestedScrollView fifth) {
        kind = 1;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
    }

    /**
     * Kind 0 takes rootView last and two SwipeRefreshLayouts (second and third). getRoot() returns
     * second, not rootView.
     */
    public DetailPageBinding(SwipeRefreshLayout second, TextView first, TextView fourth, HintView fifth,
            RecyclerView sixth, SwipeRefreshLayout third, ConstraintLayout rootView) {
        kind = 0;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.rootView = rootView;
    }
}
