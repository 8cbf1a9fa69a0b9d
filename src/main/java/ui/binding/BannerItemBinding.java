package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a banner page with one picture: kind 0 banner_image_item (BannerImageAdapter),
 * kind 1 link_banner_item (LinkBannerAdapter).
 */
public final class BannerItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageView cover;

    public BannerItemBinding(ConstraintLayout rootView, ImageView cover, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.cover = cover;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
