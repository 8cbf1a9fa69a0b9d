/*
 * Binds a ConstraintLayout that holds a name line, a time, a description, a multi-avatar view, a
 * cover with its members group, and a count. inflate looks up each child by numeric id in a fixed
 * order. It either builds the binding from all of them or throws, naming the first missing one.
 * There is no kind field, and the getters return three fields under the names their caller uses.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.view.MultiUserAvatarView;

import androidx.viewbinding.ViewBinding;

/**
 * 含多用户头像视图的视图绑定类
 */
public final class MultiUserBinding implements ViewBinding {
    /**
     * Every field is set once by the constructor and never reassigned.
     */
    public final ConstraintLayout root;
    public final TextView nameText;
    public final MultiUserAvatarView avatarGroup;
    public final Group membersGroup;
    public final ShapeableImageView coverImage;
    public final TextView descText;
    public final TextView timeText;
    public final TextView countText;

    public MultiUserBinding(ConstraintLayout root, TextView nameText, TextView timeText, TextView descText, MultiUserAvatarView avatarGroup, ShapeableImageView coverImage, Group membersGroup, TextView countText) {
        this.root = root;
        this.nameText = nameText;
        this.timeText = timeText;
        this.descText = descText;
        this.avatarGroup = avatarGroup;
        this.coverImage = coverImage;
        this.membersGroup = membersGroup;
        this.countText = countText;
    }

    /**
     * Inflates with parent for layout params but never attaches; the caller adds getRoot() to a
     * parent if needed.
     */
    public static MultiUserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(2131493064, parent, false);
        // i always holds the id currently being checked, so after a failed lookup it still names
        // that view for the error message.
        int i = 2131296338;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131296338);
        if (nameText != null) {
            i = 2131296409;
            // This child must exist but is not kept; the lookup result is only null-checked.
            if (ViewBindings.findChildViewById(rootView, 2131296409) != null) {
                i = 2131296604;
                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131296604);
                if (timeText != null) {
                    i = 2131296870;
                    TextView descText = (TextView) ViewBindings.findChildViewById(rootView, 2131296870);
                    if (descText != null) {
                        i = 2131297046;
                        MultiUserAvatarView avatarGroup = (MultiUserAvatarView) ViewBindings.findChildViewById(rootView, 2131297046);
                        if (avatarGroup != null) {
                            i = 2131297108;
                            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131297108);
                            if (coverImage != null) {
                                i = 2131297109;
                                // Another child whose existence is required but which is not
                                // stored in the binding.
                                if (ViewBindings.findChildViewById(rootView, 2131297109) != null) {
                                    i = 2131297110;
                                    Group membersGroup = (Group) ViewBindings.findChildViewById(rootView, 2131297110);
                                    if (membersGroup != null) {
                                        i = 2131297111;
                                        // The cast runs before the null test, so a view of another
                                        // type at this id throws ClassCastException instead of the
                                        // missing-view error.
                                        if (((ImageView) ViewBindings.findChildViewById(rootView, 2131297111)) != null) {
                                            i = 2131297545;
                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131297545);
                                            if (countText != null) {
                                                // Arguments follow the constructor order: name,
                                                // time, description, avatars, cover, members group,
                                                // count.
                                                return new MultiUserBinding((ConstraintLayout) rootView, nameText, timeText, descText, avatarGroup, coverImage, membersGroup, countText);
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
        // Reached only from a null lookup; getResourceName resolves i to the missing view's
        // resource name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** RotationAdapter's names: the join button, the owner's own avatar and its group. */
    public final TextView getAdd() {
        // The join button is the nameText view.
        return nameText;
    }

    /**
     * The owner's avatar is the coverImage view.
     */
    public final ShapeableImageView getOwnerAvatar() {
        return coverImage;
    }

    public final Group getOwnerGroup() {
        return membersGroup;
    }
}// ui.binding.MultiUserBinding
