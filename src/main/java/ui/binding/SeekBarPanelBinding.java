/*
 * Serves several panel layouts through four generic edge fields plus rootLayout. One constructor
 * takes variant from its caller, and the other two fix it at 2 and 4 with different concrete
 * types. Every variant returns rootLayout from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.UiSeeKBar;

public final class SeekBarPanelBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final View topView;
    public final View bottomView;
    public final View leftView;
    public final View rightView;

    /**
     * The caller chooses variant here, and nothing checks that it matches the types of the views
     * passed.
     */
    public SeekBarPanelBinding(
            ConstraintLayout rootView,
            View topView,
            View bottomView,
            View leftView,
            View rightView,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    /**
     * In variant 2, leftView and rightView are TextViews, and bottomView is a UiSeeKBar.
     */
    public SeekBarPanelBinding(
            ConstraintLayout rootView,
            View topView,
            TextView leftView,
            UiSeeKBar bottomView,
            TextView rightView) {
        this.variant = 2;
        this.rootLayout = rootView;
        this.topView = topView;
        this.leftView = leftView;
        this.bottomView = bottomView;
        this.rightView = rightView;
    }

    /**
     * In variant 4, topView and bottomView are ImageViews, and leftView and rightView are
     * TextViews.
     */
    public SeekBarPanelBinding(
            ConstraintLayout rootView,
            TextView leftView,
            ImageView topView,
            TextView rightView,
            ImageView bottomView) {
        this.variant = 4;
        this.rootLayout = rootView;
        this.leftView = leftView;
        this.topView = topView;
        this.rightView = rightView;
        this.bottomView = bottomView;
    }
}
