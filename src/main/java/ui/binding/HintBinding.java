package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.HintView2;

/**
 * One binding type for several layouts whose root is a ConstraintLayout with two looked-up
 * children; kind tells which layout. contentView and secondaryView hold the two children in every
 * kind; the named fields are set for their kind only:
 * 1 item_book_sub_type (reasonSelectView, title), 2 an image-and-text item (image, text),
 * 3 view_hint (icon, flipper), 5 item_resource_video (layout, videoPlayer), 6 hint (layout, flow),
 * 7 item_hint (topView, recommendHintView).
 */
public final class HintBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final View contentView;
    public final View secondaryView;
    public View layout;
    public View videoPlayer;
    public View image;
    public View text;
    public View icon;
    public View flipper;
    public View flow;
    public View topView;
    public HintView2 recommendHintView;

    public HintBinding(ConstraintLayout rootView, View first, View second, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.contentView = first;
        this.secondaryView = second;
        switch (kind) {
            case 2:
                image = first;
                text = second;
                break;
            case 3:
                icon = first;
                flipper = second;
                break;
            case 5:
                layout = first;
                videoPlayer = second;
                break;
            case 6:
                layout = first;
                flow = second;
                break;
            case 7:
                topView = first;
                recommendHintView = (HintView2) second;
                break;
            default:
                break;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
