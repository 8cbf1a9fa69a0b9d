/*
 * Holds the children of four layouts, kinds 0 to 3, in one type. Each constructor fixes kind and
 * fills the first to sixth slots, and the typed getters read the kind 3 slots back with casts. For
 * kind 3, the static inflate inflates a layout, optionally attaches it and looks up four required
 * children in order. It builds the binding through the private constructor and throws as soon as
 * one child is missing. getRoot() and getLayout() return the ConstraintLayout root for every kind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeTabsBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageView first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;

    public HomeTabsBinding(
            ConstraintLayout rootView,
            ImageView first,
            ImageView second,
            ImageView third,
            ImageView fourth,
            View fifth,
            TextView sixth) {
        kind = 0;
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
        switch (kind) {
            default:
                return rootView;
        }
    }

    /**
     * Kind 2 passes mostly TextViews. first stays an ImageView, the one slot with the same type in
     * every constructor.
     */
    public HomeTabsBinding(ConstraintLayout rootView, TextView sixth, TextView second, ImageView first,
            TextView third, TextView fourth, TextView fifth) {
        kind = 2;
        this.rootView = rootView;
        this.sixth = sixth;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 1 stores an AppBarLayout, a CoordinatorLayout, a MagicIndicator and a ViewPager in the
     * generic View slots, so callers must cast by kind.
     */
    public HomeTabsBinding(ConstraintLayout rootView, AppBarLayout second, ImageView first, CoordinatorLayout third,
            View fifth, MagicIndicator fourth, ViewPager sixth) {
        kind = 1;
        this.rootView = rootView;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /** Kind 3 (dialog_goods_select, GoodsSelectDialog): close icon, dimmed top area, tabs, pages. */
    private HomeTabsBinding(ConstraintLayout rootView, ImageView iconView, View dividerView,
            MagicIndicator indicatorView, ViewPager pagerView) {
        kind = 3;
        this.rootView = rootView;
        this.first = iconView;
        this.second = dividerView;
        this.third = indicatorView;
        this.fourth = pagerView;
        // Kind 3 has only four children, so fifth and sixth are null, and code reading them must
        // check kind first.
        this.fifth = null;
        this.sixth = null;
    }

    public final ImageView getIconView() {
        return first;
    }

    public final View getDividerView() {
        return second;
    }

    /**
     * The casts in these getters hold only for kind 3. On kind 1, third is a CoordinatorLayout and
     * this getter throws ClassCastException.
     */
    public final MagicIndicator getIndicatorView() {
        return (MagicIndicator) third;
    }

    /**
     * On kind 1, fourth is the MagicIndicator, so this cast fails there. Call it only on kind 3.
     */
    public final ViewPager getPagerView() {
        return (ViewPager) fourth;
    }

    /** Inflates dialog_goods_select (kind 3). */
    public static HomeTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added afterwards. parent may be null when
        // attachToParent is false, but must be non-null when it is true.
        View root = inflater.inflate(com.norritix.zp.R.layout.dialog_goods_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so after a break it still names the child that was
        // missing when the message is built.
        int id = com.norritix.zp.R.id.iconView;
        // Breaking out of this labeled block skips the return and falls through to the throw, so
        // the lookups stop at the first missing child.
        missingId:
        {
            ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (iconView == null) break missingId;
            id = com.norritix.zp.R.id.dividerView;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dividerView == null) break missingId;
            id = com.norritix.zp.R.id.indicatorView;
            MagicIndicator indicatorView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (indicatorView == null) break missingId;
            id = com.norritix.zp.R.id.pagerView;
            ViewPager pagerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (pagerView == null) break missingId;
            // The cast requires the layout's top element to be a ConstraintLayout.
            return new HomeTabsBinding((ConstraintLayout) root, iconView, dividerView, indicatorView, pagerView);
        }
        // getResourceName turns the numeric id into its resource name, giving a readable message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
