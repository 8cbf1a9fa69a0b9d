/*
 * Holds the root and six children of the three-avatar view, with each avatar paired by position
 * (One, Two, Three) with its border. The constructor only stores what the caller passes, kind
 * included, and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of view_multi_user_avatar (MultiUserAvatarView, kind 1): three avatars and the border
 * drawn round each.
 */
public final class MultiUserAvatarBinding implements ViewBinding {
    /**
     * Stored exactly as passed; nothing here checks that it is 1.
     */
    public final int kind;
    public final ConstraintLayout rootView;
    /**
     * avatarOne goes with borderOne, and so on. The constructor takes the three avatars, then the
     * three borders, then kind, so callers must pass them in that order.
     */
    public final ShapeableImageView avatarOne;
    public final ShapeableImageView avatarTwo;
    public final ShapeableImageView avatarThree;
    public final View borderOne;
    public final View borderTwo;
    public final View borderThree;

    public MultiUserAvatarBinding(ConstraintLayout rootView, ShapeableImageView avatarOne, ShapeableImageView avatarTwo,
            ShapeableImageView avatarThree, View borderOne, View borderTwo, View borderThree, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.borderOne = borderOne;
        this.borderTwo = borderTwo;
        this.borderThree = borderThree;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
