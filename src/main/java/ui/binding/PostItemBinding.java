/*
 * Maps post-list layouts onto five View fields, with kind naming the layout. root is typed
 * ViewGroup so one class covers both ConstraintLayout and LinearLayout roots. Kinds 0 and 3 come
 * from typed constructors, and inflate builds kind 1 from a LinearLayout whose five custom
 * children it finds by id. getRoot returns the LinearLayout for kind 1 and otherwise goes through
 * getRootLayout's ConstraintLayout cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.ClearEditText;
import com.norritix.zp.view.CommonListGoodsInfoView;
import com.norritix.zp.view.CommonListPostBottomView;
import com.norritix.zp.view.CommonListPostPicturesView;
import com.norritix.zp.view.CommonListUserInfoView2;
import com.norritix.zp.view.mention.MentionTextView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局；kind 为 1 时根视图是 LinearLayout
 */
public final class PostItemBinding implements ViewBinding {
    /**
     * Fixed at 0 or 3 by the typed constructors; the generic constructor stores whatever the
     * caller passes.
     */
    public final int kind;
    public final ViewGroup root;
    /**
     * Field names do not follow contents: inflate stores a MentionTextView in pictureView and a
     * CommonListPostPicturesView in userInfoView, so read each field by what that kind's
     * constructor puts in it.
     */
    public final View pictureView;
    public final View contentView;
    public final View bottomView;
    public final View headerView;
    public final View userInfoView;

    /**
     * Kind 0 puts TextViews in four fields and an ImageView in contentView.
     */
    public PostItemBinding(ConstraintLayout root, TextView bottomView, ImageView contentView, TextView headerView, TextView userInfoView, TextView pictureView) {
        this.kind = 0;
        this.root = root;
        this.bottomView = bottomView;
        this.contentView = contentView;
        this.headerView = headerView;
        this.userInfoView = userInfoView;
        this.pictureView = pictureView;
    }

    /**
     * Kind 3 stores a ClearEditText in userInfoView and a ShapeableImageView in pictureView.
     */
    public PostItemBinding(ConstraintLayout root, TextView bottomView, ClearEditText userInfoView, ShapeableImageView pictureView, TextView headerView, ImageView contentView) {
        this.kind = 3;
        this.root = root;
        this.bottomView = bottomView;
        this.userInfoView = userInfoView;
        this.pictureView = pictureView;
        this.headerView = headerView;
        this.contentView = contentView;
    }

    /**
     * kind comes from the caller unchecked. root is typed ViewGroup so that a LinearLayout fits,
     * but getRoot() expects a ConstraintLayout for every kind except 1.
     */
    public PostItemBinding(ViewGroup root, View bottomView, View headerView, View userInfoView, View pictureView, View contentView, int i) {
        this.kind = i;
        this.root = root;
        this.bottomView = bottomView;
        this.headerView = headerView;
        this.userInfoView = userInfoView;
        this.pictureView = pictureView;
        this.contentView = contentView;
    }

    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Parent supplies layout params only; this method has no attach option and never adds the
        // view.
        View rootView = inflater.inflate(2131493056, parent, false);
        // i is updated before each lookup, so a null result leaves i naming that view. If every
        // child but the last is found, i holds the last id when the throw runs.
        int i = 2131296443;
        CommonListPostBottomView bottomView = (CommonListPostBottomView) ViewBindings.findChildViewById(rootView, 2131296443);
        if (bottomView != null) {
            i = 2131296743;
            // The goods-info view is kept in headerView.
            CommonListGoodsInfoView headerView = (CommonListGoodsInfoView) ViewBindings.findChildViewById(rootView, 2131296743);
            if (headerView != null) {
                i = 2131297141;
                CommonListPostPicturesView userInfoView = (CommonListPostPicturesView) ViewBindings.findChildViewById(rootView, 2131297141);
                if (userInfoView != null) {
                    i = 2131297521;
                    MentionTextView pictureView = (MentionTextView) ViewBindings.findChildViewById(rootView, 2131297521);
                    if (pictureView != null) {
                        i = 2131297629;
                        // The user-info view is kept in contentView.
                        CommonListUserInfoView2 contentView = (CommonListUserInfoView2) ViewBindings.findChildViewById(rootView, 2131297629);
                        if (contentView != null) {
                            // This cast must agree with kind 1, which getRoot() returns as a
                            // LinearLayout.
                            return new PostItemBinding((LinearLayout) rootView, bottomView, headerView, userInfoView, pictureView, contentView, 1);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the id in i.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch performs the same cast, so this is valid only when root really is a
     * ConstraintLayout, as the typed constructors for kinds 0 and 3 ensure.
     */
    public final ConstraintLayout getRootLayout() {
        int i = this.kind;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        // Kind 1 is handled separately because its root is a LinearLayout. Kind 0, kind 2 (which
        // only the generic constructor can produce) and any other value all use getRootLayout.
        switch (kind) {
            case 0:
                return getRootLayout();
            case 1:
                return (LinearLayout) root;
            case 2:
                return getRootLayout();
        }
        return getRootLayout();
    }
}// ui.binding.PostItemBinding
