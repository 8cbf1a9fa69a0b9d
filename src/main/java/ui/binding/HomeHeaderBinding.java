/*
 * Holds typed references to the views of one home-header layout. They come in through a single
 * constructor that assigns each argument to its field, with no lookups or checks. With one layout
 * there is no variant field, and getRoot returns rootLayout unconditionally. All fields are final,
 * so the binding always refers to the views it was built with.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norritix.zp.view.CommonAvatarView;
import com.norritix.zp.view.ReuseViewFlipper;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppBarLayout appBar;
    public final CommonAvatarView avatarView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final ImageView iconImage;
    public final TextView captionView;
    /**
     * layerOne and layerTwo are ConstraintLayout Layer helpers, which apply transforms such as
     * rotation, scale or translation to their referenced views as one. They are not containers and
     * hold no children of their own.
     */
    public final Layer layerOne;
    public final TextView titleView;
    public final Layer layerTwo;
    public final TextView textView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final MagicIndicator indicatorView;
    /**
     * groupView is a ConstraintLayout Group. The visibility set on it is applied to every view it
     * references, so setting one of those views' visibility directly can be overridden by the
     * group.
     */
    public final Group groupView;
    public final ImageView badgeImage;
    public final TextView labelView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ReuseViewFlipper flipperView;
    public final View dividerView;
    public final ConstraintLayout bottomLayout;
    public final CommonAvatarView avatarTwoView;
    public final ImageView thumbImage;
    public final ConstraintLayout containerLayout;
    public final ViewPager pagerView;

    /**
     * Arguments are matched by position, and many share a type: TextView, ImageView,
     * ConstraintLayout, and CommonAvatarView twice. Swapping avatarView and avatarTwoView, for
     * example, still compiles but binds the wrong view.
     */
    public HomeHeaderBinding(
            ConstraintLayout rootView,
            AppBarLayout appBar,
            CommonAvatarView avatarView,
            TextView nameView,
            TextView subtitleView,
            ImageView iconImage,
            TextView captionView,
            Layer layerOne,
            TextView titleView,
            Layer layerTwo,
            TextView textView,
            ImageView imageOne,
            ImageView imageTwo,
            MagicIndicator indicatorView,
            Group groupView,
            ImageView badgeImage,
            TextView labelView,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            ReuseViewFlipper flipperView,
            View dividerView,
            ConstraintLayout bottomLayout,
            CommonAvatarView avatarTwoView,
            ImageView thumbImage,
            ConstraintLayout containerLayout,
            ViewPager pagerView) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.iconImage = iconImage;
        this.captionView = captionView;
        this.layerOne = layerOne;
        this.titleView = titleView;
        this.layerTwo = layerTwo;
        this.textView = textView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.indicatorView = indicatorView;
        this.groupView = groupView;
        this.badgeImage = badgeImage;
        this.labelView = labelView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.flipperView = flipperView;
        this.dividerView = dividerView;
        this.bottomLayout = bottomLayout;
        this.avatarTwoView = avatarTwoView;
        this.thumbImage = thumbImage;
        this.containerLayout = containerLayout;
        this.pagerView = pagerView;
    }

    @Override
    public View getRoot() {
        // Returns the view passed as rootView.
        return rootLayout;
    }
}
