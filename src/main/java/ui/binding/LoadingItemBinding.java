package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding type for three small rows; kind tells which: 0 a day of the choose-time dialog
 * (DayInfoAdapter: divider, text), 1 a post user (PostUserAdapter: focus button, user info),
 * 2 the loading row of a list (LoadingAdapter: progress bar, text). Fields of other kinds are null.
 */
public final class LoadingItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public View divider;
    public TextView text;
    public View focusFriend;
    public View userInfo;
    public View itemProgressBar;
    public TextView textView;

    /** Kind 1. */
    public LoadingItemBinding(ConstraintLayout rootView, View focusFriend, View userInfo) {
        this.kind = 1;
        this.rootView = rootView;
        this.focusFriend = focusFriend;
        this.userInfo = userInfo;
    }

    /** Kind 0 (divider and text) or kind 2 (progress bar and text). */
    public LoadingItemBinding(ConstraintLayout rootView, View first, TextView second, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        if (kind == 2) {
            this.itemProgressBar = first;
            this.textView = second;
        } else {
            this.divider = first;
            this.text = second;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
