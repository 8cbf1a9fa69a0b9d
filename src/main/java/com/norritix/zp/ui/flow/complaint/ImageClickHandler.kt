/*
 * Click callback for complaint images that opens a preview of the adapter's items.
 */
package com.norritix.zp.ui.flow.complaint

import android.view.View
import app.adapter.ImageAdapter
import app.util2.PreviewHelper

class ImageClickHandler(
    private val activity: ComplaintDetailActivity,
    private val imageList: ImageAdapter
) : ((View, Int, String) -> Unit) {
    override fun invoke(v: View, p: Int, u: String) {
        // The preview starts at the clicked position; the view and string arguments are ignored.
        PreviewHelper.openPreview2(activity, imageList.items, p)
    }
}
