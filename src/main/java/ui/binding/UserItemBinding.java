/*
 * Binds one row layout. inflate inflates it, checks six required children in a fixed order and
 * wraps the ConstraintLayout root, an avatar view, a button and three TextViews in a new instance.
 * The lookups share one id variable and a labeled block, so the first missing child ends the
 * search. Its resource name then goes into the NullPointerException. getRoot() returns the root
 * for the host to attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norritix.zp.view.CommonAvatarView;

public final class UserItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final CommonAvatarView avatarView;
    public final Button button;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public UserItemBinding(
            ConstraintLayout rootView,
            CommonAvatarView avatarView,
            Button button,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static UserItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // parent supplies only layout parameters, and the row is returned unattached.
        View rootView = inflater.inflate(2131493072, parent, false);
        int id;
        missingId:
        {
            id = 2131296401;
            CommonAvatarView avatarView = (CommonAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131296454;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131296631;
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131296691;
            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // required by the layout but not kept in the binding
            id = 2131297630;
            // If a view with this id exists but is not a LinearLayout, the cast throws
            // ClassCastException before the null check runs.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297635;
            TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new UserItemBinding(
                    (ConstraintLayout) rootView,
                    avatarView,
                    button,
                    firstText,
                    secondText,
                    thirdText);
        }
        // Reached only through a break, with id still holding the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
