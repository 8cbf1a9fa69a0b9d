/*
 * Holds the child views of an image-and-name ConstraintLayout so callers reach them without
 * lookups. The static inflate builds a kind-0 instance and checks that both children exist, while
 * the public constructor accepts any kind from other code. getRoot returns the same root whatever
 * the kind.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局
 */
public final class AvatarItemBinding implements ViewBinding {
    /**
     * Stored exactly as given; nothing in this class branches on it, so any value is accepted.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final ShapeableImageView avatarView;
    public final TextView nameView;

    public AvatarItemBinding(ConstraintLayout root, ShapeableImageView avatarView, TextView nameView, int i) {
        this.kind = i;
        this.root = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        // The switch has only a default branch, so every kind yields the same ConstraintLayout.
        switch (i) {
            default:
                return constraintLayout;
        }
    }

    /** SendGoodsAdapter's name for the picture. */
    public final ShapeableImageView getImageView() {
        // Returns avatarView under a second name; both names reach the same view.
        return avatarView;
    }

    /** Inflates view_goods_info (kind 0): a goods picture with the name under it. */
    public static AvatarItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still uses parent for the root's layout params;
        // attaching is then done by hand, so parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(com.norritix.zp.R.layout.view_goods_info, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is reassigned before each lookup so that on failure it names the first missing child:
        // if avatarView is found but nameView is not, the exception names nameView's id.
        int id = com.norritix.zp.R.id.avatarView;
        ShapeableImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = com.norritix.zp.R.id.nameView;
            TextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                return new AvatarItemBinding((ConstraintLayout) rootView, avatarView, nameView, 0);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id still held in id
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}// ui.binding.AvatarItemBinding
