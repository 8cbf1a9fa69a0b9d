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
    public final int kind;
    public final ConstraintLayout root;
    public final ShapeableImageView avatarView;
    public final TextView nameView;

    /**
     * kind is stored exactly as passed; nothing in this class checks it or branches on it.
     */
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
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}// ui.binding.AvatarItemBinding
