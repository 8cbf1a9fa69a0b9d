package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a2.a_2;

/**
 * 含三个文本视图的视图绑定类，kind 区分所绑定的布局
 */
public final class TripleTextBinding implements a_2 {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * kind is stored as passed and never checked. Nothing here branches on it, since b() returns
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
    public final View b() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}// ui.binding.TripleTextBinding
