/*
 * Binds several layouts, told apart by kind, keeping the root and four children as Object so that
 * any view type fits. The static inflate builds kind 2: it inflates a layout, checks three
 * required children in order and passes the SwipeRefreshLayout root to the five-argument
 * constructor. getRoot() turns kind back into a typed root. Kind 2 reads the refresh layout from
 * fourth, and kind 5 casts rootView to LinearLayout. Every other kind goes through getLayout(),
 * which casts rootView to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norritix.zp.view.HintView;

public final class ListPageBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout (or resolver context) this instance holds
    public final int kind;
    public final Object rootView;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor: the caller picks kind, and the actual type of rootView must match what
     * getRoot() expects for that kind. That is a LinearLayout for 5 and a ConstraintLayout for the
     * kinds routed through getLayout().
     */
    public ListPageBinding(ViewGroup rootView, View first, View second, View third, View fourth, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies only layout parameters here, and the view is never attached to it.
        View rootView = inflater.inflate(2131493005, parent, false);
        int id;
        // Each lookup sets id first, so after a break id names the missing child used in the
        // exception below.
        missingId:
        {
            id = 2131296784;
            HintView hintView = (HintView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = 2131297271;
            RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = 2131297278;
            RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // The layout's top element must itself be the SwipeRefreshLayout, or this cast throws
            // ClassCastException.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            // The five-argument constructor fixes kind to 2 and maps parameters to fields out of
            // order. fourth and first both get swipeRefresh, second gets the hint, third gets the
            // first list, and rootView gets the second list.
            return new ListPageBinding(
                    swipeRefresh,
                    hintView,
                    firstList,
                    secondList,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            // For kind 2, rootView holds a RecyclerView, so the root comes from fourth instead.
            case 2:
                return (SwipeRefreshLayout) fourth;
            case 3:
                return getLayout();
            case 4:
                return getLayout();
            // The kind 5 root is a LinearLayout, supplied through the generic constructor, so it
            // bypasses getLayout().
            case 5:
                return (LinearLayout) rootView;
            default:
                return getLayout();
        }
    }

    /**
     * Every branch casts rootView to ConstraintLayout, so this throws ClassCastException for kinds
     * 2, 5 and 7. getRoot() avoids calling it for 2 and 5.
     */
    public final ConstraintLayout getLayout() {
        int kind = this.kind;
        Object rootView = this.rootView;
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Overload for a ConstraintLayout root with a TextView in first and an ImageView in second.
     * kind is still chosen by the caller.
     */
    public ListPageBinding(ConstraintLayout rootView, ImageView second, TextView first, View third, View fourth,
            int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    public ListPageBinding(SwipeRefreshLayout fourth, HintView second, RecyclerView third, RecyclerView rootView,
            SwipeRefreshLayout first) {
        kind = 2;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.rootView = rootView;
        this.first = first;
    }
}
