/*
 * Holds the views of one of two comment-detail layouts in a single set of fields, so one binding
 * type serves both. Each constructor fixes variant (0 or 1) and maps its own views onto the shared
 * fields, widening them to common supertypes such as View or ViewGroup. Callers must cast a field
 * back to the concrete type that matches variant. The object does not change once built, and
 * getRoot picks whichever root field the chosen constructor filled.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.BottomBarView;
import com.norritix.zp.view.CommonAvatarView;
import com.norritix.zp.view.CommonListUserSimpleInfoView;
import com.norritix.zp.view.SubCommentView;
import com.norritix.zp.view.bookdrawer.BookDrawerView;

public final class CommentDetailBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ViewGroup avatarView;
    public final View barrierView;
    public final TextView nameView;
    public final TextView timeView;
    public final View lineView;
    public final View coverImage;
    public final View shadowView;
    public final Group groupView;
    public final View playView;
    public final TextView contentView;
    public final View moreView;
    public final View replyView;
    public final ViewGroup listView;

    /**
     * Builds variant 0, whose root is a DrawerLayout. That root is stored in avatarView, not
     * rootLayout, and rootLayout here holds an inner ConstraintLayout, so rootLayout must not be
     * taken as the root for this variant.
     */
    public CommentDetailBinding(
            DrawerLayout rootView,
            BookDrawerView coverImage,
            BottomBarView shadowView,
            DrawerLayout barrierView,
            EditText playView,
            TextView nameView,
            TextView timeView,
            ConstraintLayout rootLayout,
            TextView contentView,
            View lineView,
            Button replyView,
            Group groupView,
            TextView moreView,
            ViewPager2 listView) {
        this.variant = 0;
        this.avatarView = rootView;
        this.coverImage = coverImage;
        this.shadowView = shadowView;
        this.barrierView = barrierView;
        this.playView = playView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.lineView = lineView;
        this.replyView = replyView;
        this.groupView = groupView;
        this.moreView = moreView;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        // Variant 0 returns avatarView cast back to DrawerLayout, the root its constructor stored
        // there. Variant 1, and any other value, returns rootLayout.
        switch (variant) {
            case 0:
                return (DrawerLayout) avatarView;
            default:
                return rootLayout;
        }
    }

    /**
     * Builds variant 1, rooted at the ConstraintLayout held in rootLayout. The same field gives
     * different view types per variant: listView is a ViewPager2 in variant 0 but a user-info view
     * here, and avatarView is an avatar view rather than the root.
     */
    public CommentDetailBinding(
            ConstraintLayout rootView,
            CommonAvatarView avatarView,
            Barrier barrierView,
            TextView nameView,
            TextView timeView,
            View lineView,
            ShapeableImageView coverImage,
            ImageView shadowView,
            Group groupView,
            ImageView playView,
            TextView contentView,
            ImageView moreView,
            SubCommentView replyView,
            CommonListUserSimpleInfoView listView) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.avatarView = avatarView;
        this.barrierView = barrierView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.lineView = lineView;
        this.coverImage = coverImage;
        this.shadowView = shadowView;
        this.groupView = groupView;
        this.playView = playView;
        this.contentView = contentView;
        this.moreView = moreView;
        this.replyView = replyView;
        this.listView = listView;
    }
}
