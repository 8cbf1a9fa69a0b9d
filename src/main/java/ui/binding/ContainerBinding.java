/*
 * Holds the views of container screens under five View fields plus a ConstraintLayout root. Kind 1
 * wraps a fragment container with a hint view, a frame and a progress bar. Kind 2 wraps a titled
 * ViewPager2 with a MagicIndicator tab strip. The third constructor takes kind from the caller.
 * getViewPager and getMagicIndicator cast their fields and so assume kind 2.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norritix.zp.view.HintView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局
 */
public final class ContainerBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    /**
     * Typed View because each kind puts a different widget here; in some kinds the field names do
     * not describe what is stored.
     */
    public final View contentView;
    public final View titleView;
    public final View headerView;
    public final View pagerView;
    public final View indicatorView;

    /**
     * Kind 1 puts the FrameLayout in indicatorView and the ProgressBar in pagerView.
     */
    public ContainerBinding(ConstraintLayout root, FragmentContainerView headerView, HintView contentView, FrameLayout frameLayout, ProgressBar progressBar, View titleView) {
        this.kind = 1;
        this.root = root;
        this.headerView = headerView;
        this.contentView = contentView;
        this.indicatorView = frameLayout;
        this.pagerView = progressBar;
        this.titleView = titleView;
    }

    public ContainerBinding(ConstraintLayout root, TextView titleView, ImageView headerView, ConstraintLayout contentView, MagicIndicator indicatorView, ViewPager2 pagerView) {
        this.kind = 2;
        this.root = root;
        this.titleView = titleView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.indicatorView = indicatorView;
        this.pagerView = pagerView;
    }

    /**
     * Parameters fill differently named fields: subtitleView goes to titleView, detailView to
     * contentView, labelView to indicatorView and infoView to pagerView.
     */
    public ContainerBinding(ConstraintLayout root, View headerView, TextView subtitleView, TextView detailView, View labelView, TextView infoView, int i) {
        this.kind = i;
        this.root = root;
        this.headerView = headerView;
        this.titleView = subtitleView;
        this.contentView = detailView;
        this.indicatorView = labelView;
        this.pagerView = infoView;
    }

    /**
     * Returns root without a cast, because every constructor requires a ConstraintLayout root.
     */
    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        switch (i) {
            default:
                return constraintLayout;
        }
    }

    /** Kind 2 (GoodsCategoryFragment): the sub-type pager and its tab indicator. */
    public final androidx.viewpager2.widget.ViewPager2 getViewPager() {
        // Only the kind-2 constructor stores a ViewPager2 here; on kind 1 this field holds a
        // ProgressBar.
        return (androidx.viewpager2.widget.ViewPager2) pagerView;
    }

    public final net.lucode.hackware.magicindicator.MagicIndicator getMagicIndicator() {
        // Only kind 2 places a MagicIndicator in indicatorView; kind 1 stores a FrameLayout there.
        return (net.lucode.hackware.magicindicator.MagicIndicator) indicatorView;
    }
}// ui.binding.ContainerBinding
