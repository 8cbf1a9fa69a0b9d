/*
 * Holds views for two layouts in shared fields. Each constructor sets variant and fills all eight
 * view fields. Fields whose types differ between the layouts are widened to View or ViewGroup.
 * Both variants keep the root in rootLayout, which getRoot returns for any variant.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.GoodsDetailBottomView;
import com.norritix.zp.view.HintView;
import com.norritix.zp.view.barrage.GoodsBarrageTipView;

public final class HomeBannerBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ViewGroup scrollContainer;
    public final View barrageView;
    public final View bottomView;
    public final View coverView;
    public final RecyclerView recyclerView;
    public final View footerView;

    /**
     * In variant 0, scrollContainer is a HorizontalScrollView, barrageView a barrage tip view and
     * bottomView a detail bottom view. Casts to those types on these fields are valid only when
     * variant is 0.
     */
    public HomeBannerBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            HorizontalScrollView scrollContainer,
            GoodsBarrageTipView barrageView,
            GoodsDetailBottomView bottomView,
            ImageView coverView,
            RecyclerView recyclerView,
            ImageView footerView) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.scrollContainer = scrollContainer;
        this.barrageView = barrageView;
        this.bottomView = bottomView;
        this.coverView = coverView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    /**
     * Variant 1 reorders the parameters and gives the same fields other types. Here
     * scrollContainer is a SwipeRefreshLayout, barrageView a TextView, bottomView a
     * ShapeableImageView and coverView a HintView.
     */
    public HomeBannerBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            HintView coverView,
            RecyclerView recyclerView,
            View footerView,
            SwipeRefreshLayout scrollContainer,
            TextView barrageView,
            ShapeableImageView bottomView) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.coverView = coverView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.scrollContainer = scrollContainer;
        this.barrageView = barrageView;
        this.bottomView = bottomView;
    }
}
