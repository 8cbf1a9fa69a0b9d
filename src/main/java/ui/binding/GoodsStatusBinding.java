package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.MultiUserAvatarView;

/**
 * Binding of item_goods_status (GoodsStatusAdapter): the goods' state card with the receivers and
 * their post. The arrow, post icon, line, image and title and the result layout are looked up but
 * not kept.
 */
public final class GoodsStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView drawTime;
    public final View line;
    public final MultiUserAvatarView multiAvatar;
    public final TextView postContent;
    public final Group postGroup;
    public final ConstraintLayout card;
    public final TextView resultText;
    public final TextView statusText;
    public final TextView title;

    public GoodsStatusBinding(ConstraintLayout rootView, ConstraintLayout container, TextView drawTime, View line,
            MultiUserAvatarView multiAvatar, TextView postContent, Group postGroup, ConstraintLayout card,
            TextView resultText, TextView statusText, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.drawTime = drawTime;
        this.line = line;
        this.multiAvatar = multiAvatar;
        this.postContent = postContent;
        this.postGroup = postGroup;
        this.card = card;
        this.resultText = resultText;
        this.statusText = statusText;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
