/*
 * Holds two profile-card layouts under one field set, with the constructor choosing the kind. Kind
 * 0 uses a CommonAvatarView, Groups and a nested content layout, while kind 1 uses Layer helpers.
 * Fields whose widget differs between the two kinds are typed View, and the rest keep a concrete
 * type both layouts share. getRoot returns root whatever the kind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.CommonAvatarView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局
 */
public final class ProfileCardBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    /**
     * A ShapeableImageView in kind 0 and a Layer in kind 1.
     */
    public final View badgeView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView subtitleText;
    /**
     * A TextView in kind 0 but a Layer in kind 1, so check kind before casting.
     */
    public final View bottomLayer;
    public final TextView countText;
    /**
     * A Group in kind 0 and an ImageView in kind 1.
     */
    public final View iconView;
    /**
     * A TextView in kind 0 and a Layer in kind 1.
     */
    public final View dividerView;
    /**
     * A CommonAvatarView in kind 0 and a plain ImageView in kind 1.
     */
    public final View avatarView;
    /**
     * A Group in kind 0 and any View in kind 1.
     */
    public final View footerView;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final TextView actionText;
    public final TextView timeText;

    /**
     * Takes sixteen child views in an order unlike kind 1's and unlike the field declarations, so
     * match call sites to this parameter list.
     */
    public ProfileCardBinding(ConstraintLayout root, TextView nameText, ImageView coverImage, CommonAvatarView avatarView, ShapeableImageView badgeView, Group iconView, ImageView avatarImage, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, Group footerView, TextView actionText, ConstraintLayout contentLayout, TextView dividerView, TextView bottomLayer) {
        this.kind = 0;
        this.root = root;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.footerView = footerView;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.bottomLayer = bottomLayer;
    }

    /**
     * The kind-1 order starts with contentLayout and interleaves three Layers; their positions
     * keep this overload distinct from kind 0's.
     */
    public ProfileCardBinding(ConstraintLayout root, ConstraintLayout contentLayout, Layer dividerView, ImageView coverImage, TextView nameText, Layer bottomLayer, ImageView avatarImage, TextView titleText, TextView subtitleText, ImageView avatarView, Layer badgeView, ImageView iconView, TextView timeText, View footerView, TextView countText, TextView actionText) {
        this.kind = 1;
        this.root = root;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.bottomLayer = bottomLayer;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.timeText = timeText;
        this.footerView = footerView;
        this.countText = countText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        // No branch reads kind, so both layouts return their ConstraintLayout root.
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}// ui.binding.ProfileCardBinding
