package util

import android.view.View
import app.util3.ViewUtils

/** The view's top and bottom margins in pixels; null keeps that margin. */
fun View.setTopBottomMargin(top: Int?, bottom: Int?) = ViewUtils.setTopBottomMargin(this, top, bottom)
