/*
 * Collects the views of one profile layout into final fields through a single constructor. The
 * constructor stores each argument under the same name without looking anything up or checking for
 * null. There is no variant, so getRoot always returns rootLayout. The binding holds no logic or
 * state beyond these references.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.norritix.zp.ui.settings.view.SettingItemView;
import com.norritix.zp.view.CommonAvatarView;
import com.norritix.zp.view.ReuseViewFlipper;

public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppBarLayout appBar;
    public final CommonAvatarView avatarView;
    /**
     * The binding only keeps the banner widget's reference and does not configure it.
     */
    public final Banner bannerView;
    /**
     * groupOne, groupTwo and groupThree are ConstraintLayout Groups. The visibility set on each is
     * applied to the views it references, which can override visibility set on those views
     * directly.
     */
    public final Group groupOne;
    public final TextView nameView;
    public final TextView levelView;
    public final Group groupTwo;
    public final TextView phoneView;
    public final TextView emailView;
    /**
     * accountSetting, phoneSetting, privacySetting and aboutSetting share one setting-row type.
     * They differ only in which view was passed in each position.
     */
    public final SettingItemView accountSetting;
    public final Group groupThree;
    public final TextView addressView;
    public final TextView cityView;
    public final ImageView iconImage;
    public final ConstraintLayout headerLayout;
    public final ImageView arrowImage;
    public final TextView titleView;
    public final ConstraintLayout sectionLayout;
    public final TextView valueView;
    public final SettingItemView phoneSetting;
    public final SettingItemView privacySetting;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final ConstraintLayout footerLayout;
    public final ReuseViewFlipper flipperView;
    public final ConstraintLayout containerLayout;
    public final SettingItemView aboutSetting;
    public final ConstraintLayout bottomLayout;
    public final ImageView badgeImage;
    public final CommonAvatarView secondAvatarView;
    public final ImageView thumbImage;
    /**
     * firstDividerView and secondDividerView are typed as plain View, so only View methods are
     * available without a cast.
     */
    public final View firstDividerView;
    public final View secondDividerView;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;

    /**
     * All 39 arguments are matched by position, and several runs share a type. Examples are the
     * five label TextViews in a row, the two avatar views and the two divider views. A swap among
     * them still compiles but binds the wrong view.
     */
    public ProfileBinding(
            ConstraintLayout rootView,
            AppBarLayout appBar,
            CommonAvatarView avatarView,
            Banner bannerView,
            Group groupOne,
            TextView nameView,
            TextView levelView,
            Group groupTwo,
            TextView phoneView,
            TextView emailView,
            SettingItemView accountSetting,
            Group groupThree,
            TextView addressView,
            TextView cityView,
            ImageView iconImage,
            ConstraintLayout headerLayout,
            ImageView arrowImage,
            TextView titleView,
            ConstraintLayout sectionLayout,
            TextView valueView,
            SettingItemView phoneSetting,
            SettingItemView privacySetting,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            ConstraintLayout footerLayout,
            ReuseViewFlipper flipperView,
            ConstraintLayout containerLayout,
            SettingItemView aboutSetting,
            ConstraintLayout bottomLayout,
            ImageView badgeImage,
            CommonAvatarView secondAvatarView,
            ImageView thumbImage,
            View firstDividerView,
            View secondDividerView,
            ConstraintLayout layoutOne,
            ConstraintLayout layoutTwo) {
        // rootView becomes rootLayout. The other ConstraintLayout arguments, such as headerLayout,
        // sectionLayout and footerLayout, are kept separately and are never returned by getRoot.
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.groupOne = groupOne;
        this.nameView = nameView;
        this.levelView = levelView;
        this.groupTwo = groupTwo;
        this.phoneView = phoneView;
        this.emailView = emailView;
        this.accountSetting = accountSetting;
        this.groupThree = groupThree;
        this.addressView = addressView;
        this.cityView = cityView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.arrowImage = arrowImage;
        this.titleView = titleView;
        this.sectionLayout = sectionLayout;
        this.valueView = valueView;
        this.phoneSetting = phoneSetting;
        this.privacySetting = privacySetting;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.footerLayout = footerLayout;
        this.flipperView = flipperView;
        this.containerLayout = containerLayout;
        this.aboutSetting = aboutSetting;
        this.bottomLayout = bottomLayout;
        this.badgeImage = badgeImage;
        this.secondAvatarView = secondAvatarView;
        this.thumbImage = thumbImage;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
    }

    @Override
    public View getRoot() {
        // Always returns rootLayout, since there is one constructor and one root field.
        return rootLayout;
    }
}
