/*
 * Builds sub-category tabs from goods types using a dedicated title view and no indicator object.
 * Taps report the index to the public callback, and colours are chosen per view from the view's
 * selected state.
 */
package app.ui.tabs

import android.content.Context
import androidx.core.content.ContextCompat
import app.util3.dpToPx
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.view.magicindicator.SubGoodsTypePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SubGoodsTypeTabAdapter(
    private val goodsTypes: List<GoodsType>,
    @JvmField val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = goodsTypes.size

    /**
     * Returning null gives the navigator no indicator to draw.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return SubGoodsTypePagerTitleView(context).apply {
            text = goodsTypes[index].name
            normalTextSize = 14F
            selectedTextSize = 14F
            setPadding(dpToPx(16), 0, dpToPx(16), 0)
            val normal = ContextCompat.getColor(context, R.color.desc_text)
            // Selected and normal colours are stored before the starting colour is chosen below.
            selectedColor = ContextCompat.getColor(context, R.color.pink_end)
            normalColor = normal
            // Paints the starting colour right away from the view's current selected flag, using
            // the two colours just stored.
            setTextColor(if (isSelected) selectedColor else normalColor)
            setOnClickListener {
                onTabClick(index)
            }
        }
    }
}
