/*
 * Holds the views of two detail layouts under one field set, with kind 0 or 1 fixed by the
 * constructor that is called. Both roots are ConstraintLayouts, so getRoot returns root for any
 * kind. Fields whose widget differs between the two layouts are typed View, and the others use a
 * type both layouts share.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局
 */
public final class DetailBinding implements ViewBinding {
    /**
     * Set only by the constructors: 1 for the layout with a Layer, 0 for the layout with a Button
     * and a Group.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ImageView secondaryImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView infoView;
    public final TextView detailView;
    /**
     * Kind 1 stores a TextView here and kind 0 stores a Group.
     */
    public final View trailingView;
    /**
     * A Layer in kind 1 and a ShapeableImageView in kind 0.
     */
    public final View layerView;
    public final View footerView;
    /**
     * An ImageView in kind 1 and any View in kind 0.
     */
    public final View thumbnailView;
    /**
     * Typed TextView, which still accepts kind 0's Button because Button extends TextView.
     */
    public final TextView labelView;

    /**
     * Both constructors take twelve views, and only their type sequences keep the overloads apart.
     * Views of the same type passed in the wrong order compile and simply land in the wrong
     * fields.
     */
    public DetailBinding(ConstraintLayout root, ImageView imageView, ImageView secondaryImage, TextView titleView, TextView subtitleView, TextView infoView, TextView detailView, ImageView thumbnailView, TextView labelView, Layer layerView, View footerView, TextView trailingView) {
        this.kind = 1;
        this.root = root;
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.detailView = detailView;
        this.thumbnailView = thumbnailView;
        this.labelView = labelView;
        this.layerView = layerView;
        this.footerView = footerView;
        this.trailingView = trailingView;
    }

    public DetailBinding(ConstraintLayout root, View footerView, Button labelView, TextView titleView, ImageView imageView, ShapeableImageView layerView, View thumbnailView, Group trailingView, ImageView secondaryImage, TextView subtitleView, TextView infoView, TextView detailView) {
        this.kind = 0;
        this.root = root;
        this.footerView = footerView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.layerView = layerView;
        this.thumbnailView = thumbnailView;
        this.trailingView = trailingView;
        this.secondaryImage = secondaryImage;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.detailView = detailView;
    }

    @Override
    public final View getRoot() {
        // No branch reads kind, so the value has no effect on the result.
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}// ui.binding.DetailBinding
