/*
 * Adapts an image click of view, position and image into GoodsDetailAdapter.onImageClick,
 * forwarding the position alone.
 */
package app.ui.adapter

import android.view.View
import com.norritix.zp.data.model.Image
import kotlin.jvm.functions.Function3

class ItemClickHandler(private val adapter: GoodsDetailAdapter) : Function3<View, Int, Image, Unit> {
    override fun invoke(view: View, position: Int, image: Image) {
        adapter.onImageClick.invoke(position)
    }
}
