/*
 * A Runnable that ends a like animation at position on one of two views chosen by type. With 0 it
 * casts the layout to CommentView and calls its static finisher; with any other value it casts the
 * layout to GoodsDetailBottomView and calls its instance method. A type that does not match the
 * layout's class throws ClassCastException when run.
 */
package order;

import android.widget.FrameLayout;

import com.norritix.zp.view.CommentView;
import com.norritix.zp.view.GoodsDetailBottomView;

public final class DelayedViewRunnable implements Runnable {

    public final FrameLayout layout;
    public final int type;
    public final int position;

    public DelayedViewRunnable(FrameLayout frameLayout, int i, int i2) {
        this.type = i2;
        this.layout = frameLayout;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = this.position;
                CommentView commentView = (CommentView) this.layout;
                CommentView.finishLikeAnimation(commentView, i);
                return;
            default:
                int i2 = this.position;
                GoodsDetailBottomView bottomView = (GoodsDetailBottomView) this.layout;
                bottomView.finishLikeAnimation(i2);
                return;
        }
    }
}
