/*
 * Gives typed references to the views of one goods-info layout, with rootLayout as the root that
 * getRoot returns. The binding only stores what its caller passes in. The constructor assigns each
 * argument to the field of the same name, with no lookups and no null checks, so any view passed
 * as null stays null in its field. All fields are final, so pointing at a different set of views
 * needs a new binding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.CommonListGoodsInfoView;
import com.norritix.zp.view.HintView;

/**
 * Has no variant field because it has a single constructor and one set of field types, so getRoot
 * needs no switch.
 */
public final class GoodsInfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout itemLayout;
    public final TextView nameView;
    public final TextView priceView;
    public final AppCompatCheckBox checkBox;
    public final Group groupView;
    public final TextView tagView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout layoutTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ConstraintLayout layoutThree;
    public final TextView textOne;
    public final TextView textSeven;
    public final TextView textTwo;
    public final TextView textSix;
    public final TextView textEight;
    public final ConstraintLayout layoutFour;
    public final TextView textThree;
    public final CommonListGoodsInfoView goodsInfoView;
    public final FrameLayout frameOne;
    public final TextView textTwo2;
    public final HintView hintView;
    public final TextView textNine;
    public final FrameLayout frameTwo;
    public final ConstraintLayout layoutFive;
    public final TextView textFive;
    public final ProgressBar progressBar;
    public final TextView textTen;
    public final TextView textFour;

    /**
     * Arguments are matched by position, and many share a type, mostly TextView and
     * ConstraintLayout. Swapping two of the same type still compiles but binds the wrong view. The
     * order is not alphabetical: labelThree comes before labelTwo, and textSeven before textTwo.
     */
    public GoodsInfoBinding(
            ConstraintLayout rootView,
            ConstraintLayout itemLayout,
            TextView nameView,
            TextView priceView,
            AppCompatCheckBox checkBox,
            Group groupView,
            TextView tagView,
            ImageView imageOne,
            ImageView imageTwo,
            ConstraintLayout layoutTwo,
            TextView labelOne,
            TextView labelThree,
            TextView labelTwo,
            ConstraintLayout layoutThree,
            TextView textOne,
            TextView textSeven,
            TextView textTwo,
            TextView textSix,
            TextView textEight,
            ConstraintLayout layoutFour,
            TextView textThree,
            CommonListGoodsInfoView goodsInfoView,
            FrameLayout frameOne,
            TextView textTwo2,
            HintView hintView,
            TextView textNine,
            FrameLayout frameTwo,
            ConstraintLayout layoutFive,
            TextView textFive,
            ProgressBar progressBar,
            TextView textTen,
            TextView textFour) {
        // rootView is stored as rootLayout. itemLayout, passed next, is a separate
        // ConstraintLayout and is never returned by getRoot.
        this.rootLayout = rootView;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
        this.priceView = priceView;
        this.checkBox = checkBox;
        this.groupView = groupView;
        this.tagView = tagView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutTwo = layoutTwo;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.layoutThree = layoutThree;
        this.textOne = textOne;
        this.textSeven = textSeven;
        this.textTwo = textTwo;
        this.textSix = textSix;
        this.textEight = textEight;
        this.layoutFour = layoutFour;
        this.textThree = textThree;
        this.goodsInfoView = goodsInfoView;
        this.frameOne = frameOne;
        this.textTwo2 = textTwo2;
        this.hintView = hintView;
        this.textNine = textNine;
        this.frameTwo = frameTwo;
        this.layoutFive = layoutFive;
        this.textFive = textFive;
        this.progressBar = progressBar;
        this.textTen = textTen;
        this.textFour = textFour;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given as rootView, the top of the bound view hierarchy.
        return rootLayout;
    }
}
