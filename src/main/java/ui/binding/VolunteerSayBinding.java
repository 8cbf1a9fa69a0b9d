/*
 * Holds the root and seven children of a volunteer comment row exactly as the caller passes them
 * in; no lookup or inflation happens here, and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.CommonAvatarView;

/**
 * Binding of item_volunteer_say (VolunteerSayAdapter): what a volunteer said about a goods, with
 * the volunteer and a link to the same goods.
 */
public final class VolunteerSayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CommonAvatarView avatar;
    public final TextView content;
    public final TextView volunteerNum;
    public final TextView title;
    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so a
     * single call shows or hides them together.
     */
    public final Group userGroup;
    public final TextView nickname;
    public final TextView viewSameGoods;

    /**
     * Arguments are stored in the order given. Five of them are TextView, so swapping two would
     * still compile but bind the wrong views.
     */
    public VolunteerSayBinding(ConstraintLayout rootView, CommonAvatarView avatar, TextView content,
            TextView volunteerNum, TextView title, Group userGroup, TextView nickname, TextView viewSameGoods) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.volunteerNum = volunteerNum;
        this.title = title;
        this.userGroup = userGroup;
        this.nickname = nickname;
        this.viewSameGoods = viewSameGoods;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
