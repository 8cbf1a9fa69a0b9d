package com.norritix.zp;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The splash screen's views (layout activity_splash), which SplashActivity looks up by number.
 * The one-letter field names are the ones SplashActivity, SplashCountDownTimer and
 * StartupLoadCallback read.
 */
public final class SplashBinding implements ViewBinding {
    /** The root. */
    public final ConstraintLayout a;
    /** The root again, as the constraint layout. */
    public final ConstraintLayout b;
    /** The brand strip at the bottom. */
    public final RelativeLayout c;
    /** The jump button with the countdown. */
    public final TextView d;
    /** The tips of a startup whose schema is an in-app link. */
    public final TextView e;
    /** The startup (ad) picture. */
    public final ImageView f;
    /** Stub of layout_splash_ad, inflated once consent is given. */
    public final ViewStub g;
    /** Stub of layout_splash_guide, inflated on a fresh install. */
    public final ViewStub h;

    public SplashBinding(ConstraintLayout a, ConstraintLayout b, RelativeLayout c, TextView d,
            TextView e, ImageView f, ViewStub g, ViewStub h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
