package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 含三个文本视图的视图绑定类，kind 区分所绑定的布局
 */
public final class TripleTextBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * kind is stored as passed and never checked. Nothing here branches on it, since getRoot() returns
     * the root for every value.
     */
    public TripleTextBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView actionView, int i) {
        this.kind = i;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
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
}// ui.binding.TripleTextBinding
