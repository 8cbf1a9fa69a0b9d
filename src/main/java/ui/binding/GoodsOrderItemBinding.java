/*
 * Binds two different order-item layouts through one set of shared fields, with variant recording
 * which one a binding came from. The static inflate method inflates the goods_order_item layout
 * and looks up each required child by id in a fixed order. It then hands the views to the variant
 * 1 constructor, or throws an error naming the first id it could not find. The variant 0
 * constructor takes views of other types, so contentLayout, arrowImage, badgeView and
 * separatorView are declared with shared supertypes and must be cast according to variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.R;
import com.norritix.zp.view.CommonListUserInfoView;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;

public final class GoodsOrderItemBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final ViewGroup contentLayout;
    public final TextView priceView;
    public final TextView countView;
    public final ImageView coverImage;
    public final ImageView thumbnailImage;
    public final View divider;
    public final View iconImage;
    public final View arrowImage;
    public final View badgeView;
    public final ConstraintLayout infoLayout;
    public final View separatorView;

    /**
     * Builds variant 1, the shape that inflate produces. Here arrowImage and badgeView hold
     * TextViews, contentLayout a bottom multi-button view and separatorView a user-info view.
     */
    public GoodsOrderItemBinding(
            ConstraintLayout rootView,
            TextView titleView,
            GoodsOrderBottomMultiButtonView contentLayout,
            TextView priceView,
            TextView countView,
            ImageView coverImage,
            ShapeableImageView thumbnailImage,
            View divider,
            View iconImage,
            TextView arrowImage,
            TextView badgeView,
            ConstraintLayout infoLayout,
            CommonListUserInfoView separatorView) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.priceView = priceView;
        this.countView = countView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.divider = divider;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.badgeView = badgeView;
        this.infoLayout = infoLayout;
        this.separatorView = separatorView;
    }

    @Override
    public View getRoot() {
        // Both variants store their root in rootLayout, so every value of variant gives the same
        // result.
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    public static GoodsOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false inflates the layout without adding it to parent. The parent is still used
        // to build the root's layout params, and attaching is left to the caller.
        View root = inflater.inflate(R.layout.goods_order_item, parent, false);
        int id;
        // If a check fails, the rest of the nested ifs is skipped and control leaves this labeled
        // block for the throw below. Because id is set before each lookup, it then holds the id of
        // the view that was not found.
        missingId: {
            // Example: if the title, content, price and count views are found but cover_image is
            // missing, id is R.id.cover_image when control leaves the block, and the message names
            // that resource.
            id = R.id.title_view;
            // findChildViewById searches root's descendants for the id. The cast assumes the
            // layout declares a view of that type there; a mismatch raises ClassCastException
            // instead of the missing-view error.
            TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title_view);
            if (titleView != null) {
                id = R.id.content_layout;
                GoodsOrderBottomMultiButtonView contentLayout = (GoodsOrderBottomMultiButtonView) ViewBindings.findChildViewById(root, R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.price_view;
                    TextView priceView = (TextView) ViewBindings.findChildViewById(root, R.id.price_view);
                    if (priceView != null) {
                        id = R.id.count_view;
                        TextView countView = (TextView) ViewBindings.findChildViewById(root, R.id.count_view);
                        if (countView != null) {
                            id = R.id.cover_image;
                            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(root, R.id.cover_image);
                            if (coverImage != null) {
                                id = R.id.thumbnail_image;
                                ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.thumbnail_image);
                                if (thumbnailImage != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(root, R.id.divider);
                                    if (divider != null) {
                                        id = R.id.icon_image;
                                        View iconImage = ViewBindings.findChildViewById(root, R.id.icon_image);
                                        if (iconImage != null) {
                                            id = R.id.arrow_image;
                                            TextView arrowImage = (TextView) ViewBindings.findChildViewById(root, R.id.arrow_image);
                                            if (arrowImage != null) {
                                                id = R.id.badge_view;
                                                TextView badgeView = (TextView) ViewBindings.findChildViewById(root, R.id.badge_view);
                                                if (badgeView != null) {
                                                    id = R.id.info_layout;
                                                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.info_layout);
                                                    if (infoLayout != null) {
                                                        id = R.id.separator_view;
                                                        CommonListUserInfoView separatorView = (CommonListUserInfoView) ViewBindings.findChildViewById(root, R.id.separator_view);
                                                        if (separatorView != null) {
                                                            // Reached only when all twelve lookups return
                                                            // non-null. root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one.
                                                            return new GoodsOrderItemBinding(
                                                                    (ConstraintLayout) root,
                                                                    titleView,
                                                                    contentLayout,
                                                                    priceView,
                                                                    countView,
                                                                    coverImage,
                                                                    thumbnailImage,
                                                                    divider,
                                                                    iconImage,
                                                                    arrowImage,
                                                                    badgeView,
                                                                    infoLayout,
                                                                    separatorView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. It can
        // itself throw if the id is not a known resource.
        String missingId = root.getResources().getResourceName(id);
        // Throwing here means inflate never returns a binding with a null required field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view as getRoot, but typed as ConstraintLayout, so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Builds variant 0 from views the caller has already found. The parameter order differs from
     * the variant 1 constructor, since infoLayout comes second. Here iconImage, arrowImage,
     * badgeView and separatorView are ImageViews, and contentLayout is a plain ConstraintLayout.
     */
    public GoodsOrderItemBinding(
            ConstraintLayout rootView,
            ConstraintLayout infoLayout,
            TextView titleView,
            ImageView coverImage,
            ImageView thumbnailImage,
            View divider,
            TextView priceView,
            ImageView iconImage,
            ImageView arrowImage,
            TextView countView,
            ConstraintLayout contentLayout,
            ImageView badgeView,
            ImageView separatorView) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.divider = divider;
        this.priceView = priceView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.countView = countView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
        this.separatorView = separatorView;
    }
}
