// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), which no registry serves
// (it is on JitPack only). The app only inflates it from a layout and finds it by id
// (app/community/ui/CommunityPostTabFragment.kt); it plays no SVGA animation, and shows whatever
// image or background the layout gives it, like an ImageView.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
