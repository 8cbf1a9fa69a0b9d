/*
 * Binds several list-screen layouts that share four child slots, told apart by kind. Two
 * constructors fix kind 0, a SwipeRefreshLayout root with hint, list and sort views. Kind 1 is a
 * FrameLayout root with a progress bar, hint, list and scroll view, and a generic constructor lets
 * the caller choose any kind. getRoot() returns the root directly for kinds 0 and 1 and through
 * getLayout() for the rest. The two inflate methods build those two fixed kinds, and the named
 * getters cast slots that hold only for their own kind.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norritix.zp.view.HintView;
import com.norritix.zp.view.SortView;

public final class ListStateBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The caller sets kind, and root must be a ConstraintLayout, which getLayout() relies on for
     * every kind other than 0 and 1.
     */
    public ListStateBinding(
            ConstraintLayout root,
            View first,
            View second,
            View third,
            View fourth,
            int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Every branch casts root to ConstraintLayout, so kinds 0 and 1 would throw ClassCastException
     * here. getRoot() returns their root directly instead.
     */
    public final ConstraintLayout getLayout() {
        int kind = this.kind;
        ViewGroup root = this.root;
        switch (kind) {
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        ViewGroup root = this.root;
        // Kind 0 and kind 1 roots are not ConstraintLayouts, so they are returned straight from
        // root instead of through getLayout().
        switch (kind) {
            case 0:
                return (SwipeRefreshLayout) root;
            case 1:
                return (FrameLayout) root;
            case 2:
                return getLayout();
            case 3:
                return getLayout();
            case 4:
                return getLayout();
            case 5:
                return getLayout();
            case 6:
                return getLayout();
            default:
                return getLayout();
        }
    }

    public ListStateBinding(
            SwipeRefreshLayout root,
            HintView second,
            RecyclerView third,
            SortView fourth,
            SwipeRefreshLayout first) {
        kind = 0;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    public ListStateBinding(FrameLayout root, HintView second, ProgressBar first, RecyclerView third,
            NestedScrollView fourth) {
        // Kind 1's root is a FrameLayout, and first holds a ProgressBar rather than a refresh
        // layout, so getRefreshLayout() throws ClassCastException for this kind.
        kind = 1;
        this.root = root;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    // kind selects which layout this binding was created for
    public final int kind;

    /**
     * Declared as ViewGroup because the root differs by kind: SwipeRefreshLayout, FrameLayout or
     * ConstraintLayout.
     */
    public final ViewGroup root;

    public final View second;

    public final View first;

    public final View third;

    public final View fourth;

    /**
     * Names of the four children as the callers use them. Kind 0: refresh layout, hint view,
     * list, sort view; kind 1: progress bar, hint view, list, scroll view; kind 5
     * (CommonListUserInfoView2): friend icon, avatar, time text, user info.
     */
    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) first;
    }

    public final View getProgressBar() {
        return first;
    }

    public final HintView getHintView() {
        return (HintView) second;
    }

    public final View getListView() {
        return third;
    }

    /**
     * The cast holds for kinds 0 and 1, whose third slot is a RecyclerView.
     */
    public final RecyclerView getRecyclerView() {
        return (RecyclerView) third;
    }

    /**
     * Only kind 0 stores a SortView in fourth. Kind 1 has a NestedScrollView there, so this cast
     * fails for it.
     */
    public final SortView getSortView() {
        return (SortView) fourth;
    }

    public final View getScrollView() {
        return fourth;
    }

    /** Kind 1 from goods_list_state (GoodsListFragment). */
    public static ListStateBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(com.norritix.zp.R.layout.goods_list_state, parent, false);
        if (attachToParent) parent.addView(root);
        // The children are found with findViewById and not checked, so a missing id leaves a null
        // slot instead of throwing. The root must be a FrameLayout, and the arguments go to
        // second, first, third and fourth in that order.
        return new ListStateBinding((FrameLayout) root, root.findViewById(com.norritix.zp.R.id.hint_view),
                root.findViewById(com.norritix.zp.R.id.progress_bar), root.findViewById(com.norritix.zp.R.id.recycler_view),
                root.findViewById(com.norritix.zp.R.id.scroll_view));
    }

    /** Kind 7 (SearchRecordView): the clear-history icon, the chip container and its Flow helper. */
    public final android.widget.ImageView getClearButton() {
        return (android.widget.ImageView) first;
    }

    public final ConstraintLayout getRecordContainer() {
        return (ConstraintLayout) second;
    }

    public final androidx.constraintlayout.helper.widget.Flow getFlow() {
        return (androidx.constraintlayout.helper.widget.Flow) third;
    }

    /** Kind 0 from hot_goods_list (HotGoodsActivity): the refresh layout holds the sort bar, the list and the hint. */
    public static ListStateBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters.
        View root = inflater.inflate(com.norritix.zp.R.layout.hot_goods_list, null, false);
        // The same refresh layout is passed as both root and first, so getRefreshLayout() returns
        // the root itself.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) root;
        return new ListStateBinding(refresh, (HintView) root.findViewById(com.norritix.zp.R.id.hint_view),
                (RecyclerView) root.findViewById(com.norritix.zp.R.id.recycler_view),
                (SortView) root.findViewById(com.norritix.zp.R.id.sort_view), refresh);
    }
}
