/*
 * Binds a ConstraintLayout with one image and two text views. The two constructors take the same
 * views in different orders, which is how kind becomes 0 or 1. inflate builds a kind-1 instance,
 * and the getters return its cover, hint and name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局
 */
public final class CardItemBinding implements ViewBinding {
    /**
     * Either 0 or 1, depending on the constructor; getRoot does not read it.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardItemBinding(ConstraintLayout root, TextView titleView, ImageView imageView, TextView subtitleView) {
        this.kind = 0;
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public CardItemBinding(ConstraintLayout root, ImageView imageView, TextView titleView, TextView subtitleView) {
        this.kind = 1;
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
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

    /** Kind 1 from talk_banner_card (a talk banner page). */
    public static CardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is done by hand when requested, so parent
        // must be non-null in that case.
        View root = inflater.inflate(com.norritix.zp.R.layout.talk_banner_card, parent, false);
        if (attachToParent) parent.addView(root);
        // These are plain findViewById lookups, so a missing id leaves a null field instead of
        // throwing, and a view of another type fails at the cast.
        ImageView image = root.findViewById(com.norritix.zp.R.id.image_view);
        return new CardItemBinding((ConstraintLayout) root, image,
                (TextView) root.findViewById(com.norritix.zp.R.id.title_view), (TextView) root.findViewById(com.norritix.zp.R.id.subtitle_view));
    }
    /** Kind 1, the talk row (TalkAdapter): its cover, heat hint and topic name. */
    public final ImageView getCover() {
        // The kind-1 constructor order (image, title, subtitle) ties cover, hint and name to
        // imageView, titleView and subtitleView.
        return imageView;
    }

    public final TextView getHint() {
        return titleView;
    }

    public final TextView getName() {
        return subtitleView;
    }
}// ui.binding.CardItemBinding
