/*
 * Adds a view to a RelativeLayout or FrameLayout parent, centred in it. The view fills the parent
 * when the player's show type is 0 and wraps its content otherwise. For any other parent type
 * nothing is added.
 */
package video;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 把 view 居中放入父布局的辅助类
 */
public final class VideoLayoutHelper {

    public View view;

    /**
     * 加入居中的view
     */
    public static void addCentered(ViewGroup owner, View view) {
        // Width and height always get the same value; show type 0, for example, gives MATCH_PARENT
        // by MATCH_PARENT.
        int size = GSYVideoType.getShowType() == 0 ?
                ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Each parent type needs its own LayoutParams class to express centring, a rule for
        // RelativeLayout and gravity for FrameLayout.
        if (owner instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            owner.addView(view, layoutParams);
        } else if (owner instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            owner.addView(view, layoutParams);
        }
    }
}
