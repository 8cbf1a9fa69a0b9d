/*
 * Wraps the children of five layouts behind one set of View fields, with kind recording which
 * constructor ran. Kinds 0 and 1 differ in their input widget, kind 2 holds only TextViews, kind 3
 * is a LinearLayout of tab items, and kind 4 is an avatar row. The constructors are told apart
 * only by parameter types, so argument order decides which field each view lands in. getRoot
 * dispatches on kind to return the root as a LinearLayout or through a ConstraintLayout cast, and
 * the named getters re-expose fields under the names their callers use.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.BottomBarItemView;
import com.norritix.zp.view.PhoneVerifyView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局；kind 为 3 时根视图是 LinearLayout
 */
public final class BottomBarBinding implements ViewBinding {
    public final int kind;
    /**
     * Typed ViewGroup because kind 3 stores a LinearLayout while every other constructor stores a
     * ConstraintLayout.
     */
    public final ViewGroup root;
    /**
     * The child fields are typed View so each kind can store its own widget type; callers must
     * cast according to kind.
     */
    public final View iconView;
    public final View inputView;
    public final View labelView;
    public final View subtitleView;
    public final View titleView;

    public BottomBarBinding(ConstraintLayout root, ImageView iconView, TextView labelView, TextView titleView, EditText inputView, TextView subtitleView) {
        this.kind = 1;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.inputView = inputView;
        this.subtitleView = subtitleView;
    }

    public BottomBarBinding(ConstraintLayout root, ImageView iconView, TextView labelView, PhoneVerifyView inputView, TextView titleView, TextView subtitleView) {
        this.kind = 0;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.inputView = inputView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public BottomBarBinding(LinearLayout root, BottomBarItemView labelView, BottomBarItemView titleView, BottomBarItemView subtitleView, BottomBarItemView inputView, ImageView iconView) {
        this.kind = 3;
        this.root = root;
        this.labelView = labelView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputView = inputView;
        this.iconView = iconView;
    }

    /**
     * Kind 4 stores the ShapeableImageView in subtitleView and the name TextView in labelView,
     * which the getters below rely on.
     */
    public BottomBarBinding(ConstraintLayout root, ShapeableImageView subtitleView, View inputView, TextView labelView, ImageView iconView, TextView titleView) {
        this.kind = 4;
        this.root = root;
        this.subtitleView = subtitleView;
        this.inputView = inputView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Each branch performs the same cast, so this is only valid for kinds whose root is a
     * ConstraintLayout (0, 1, 2 and 4); the kind-3 root is a LinearLayout.
     */
    public final ConstraintLayout getRootLayout() {
        int i = this.kind;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        // Kind 3 bypasses getRootLayout and returns its LinearLayout directly; kind 4 and any
        // unknown value fall through to getRootLayout.
        switch (kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return (LinearLayout) root;
        }
        return getRootLayout();
    }

    /**
     * Kind 2 stores a TextView in every child field, iconView and inputView included.
     */
    public BottomBarBinding(ConstraintLayout root, TextView labelView, TextView titleView, TextView subtitleView, TextView iconView, TextView inputView) {
        this.kind = 2;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputView = inputView;
    }

    /** Kind 4 (item_user, UserAvatarAdapter): the avatar, the holder's name and the owner label. */
    public final View getAvatar() {
        // In kind 4 the avatar ShapeableImageView sits in subtitleView, which is why this getter
        // returns that field.
        return subtitleView;
    }

    public final View getHolderName() {
        // The kind-4 constructor puts the holder's name TextView in labelView.
        return labelView;
    }

    public final View getOwnerLabel() {
        // The kind-4 constructor puts the owner-label ImageView in iconView.
        return iconView;
    }

    /** Kind of the main bottom bar: its third tab, the messages. */
    public final com.norritix.zp.view.BottomBarItemView getMessageItem() {
        // The cast holds for kind 3, whose constructor stores a BottomBarItemView in subtitleView;
        // call this only on that kind.
        return (com.norritix.zp.view.BottomBarItemView) subtitleView;
    }
}// ui.binding.BottomBarBinding
