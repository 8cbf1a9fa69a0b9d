/*
 * Page transformer for ViewPager2 that first centres the pivot on each page, then sets pivot and
 * scale from the page's offset to the current item.
 */
package ui.friend

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        page.pivotX = (pageWidth / 2).toFloat()
        page.pivotY = (pageHeight / 2).toFloat()

        when {
            position < -1 -> { //[-Infinity,-1)
                //这页滑到左边屏幕外了
                page.scaleX = 1.0f
                page.scaleY = 1.0f
                page.pivotY = (pageHeight / 2).toFloat()
            }
            // With minScale at 1.0, both scale formulas reduce to (0 × anything) + 1 = 1, so
            // visible pages keep full size and only the pivot changes.
            position <= 1 -> { //[-1,1]
                // 最小缩放比例
                val minScale = 1.0f
                //往左滑：右边当前项，左边左一项；position范围：[0，1]                 往左滑动：position从大于0的方向靠近于0
                //往右滑：左边当前项，又边右一项；position范围：[-1，0]                 往右滑动：position从小于0的方向靠近于0
                if (position < 0) { //往右
                    val scaleFactor = (1 - minScale) * (position + 1) + minScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = (pageWidth * 1).toFloat()
                } else { //往左
                    val offset = 1 - position
                    val scaleFactor = (1 - minScale) * offset + minScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    // The pivot moves from the centre toward the left edge as the page moves
                    // right. For example, a width of 1000 at position 0.5 gives 1000 × 0.5 × 0.5 =
                    // 250.
                    page.pivotX = (pageWidth * (1 - position) * 0.5f).toFloat()
                }
            }
            else -> { //(1，+Infinity]
                //这页滑到右边屏幕外了
                page.pivotX = 0.0f
                page.scaleY = 1.0f
                page.scaleY = 1.0f
            }
        }
    }

}
