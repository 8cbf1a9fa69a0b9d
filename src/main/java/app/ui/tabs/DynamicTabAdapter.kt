/*
 * Supplies tab titles from a replaceable list of strings to a navigator, with a thin single-colour
 * underline indicator. Callers swap the titles with setItems, which copies the list and asks the
 * navigator to rebuild. Callers set onTabClick to learn which index was tapped.
 */
package app.ui.tabs

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.util3.dpToPx
import com.norritix.zp.R
import com.norritix.zp.view.magicindicator.CommonPagerTitleView
import com.norritix.zp.view.magicindicator.GradientLinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DynamicTabAdapter : CommonNavigatorAdapter() {

    /**
     * Owned copy of the titles, changed only through setItems, so getCount and getTitleView stay
     * in step after notifyDataSetChanged.
     */
    private val items = mutableListOf<String>()

    /**
     * No-op until a caller assigns one. The title click listener reads this property at click
     * time, so a handler set after the views exist still runs.
     */
    var onTabClick: (Int) -> Unit = {
        // do nothing
    }

    override fun getCount(): Int = items.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = dpToPx(2).toFloat()
            lineWidth = dpToPx(30).toFloat()
            yOffset = dpToPx(5).toFloat()
            // Start and end points coincide and both colours are the same, so the line is drawn in
            // one flat colour.
            shader = LinearGradient(
                0F,
                0F,
                0F,
                0F,
                ContextCompat.getColor(context, R.color.colorGradientStart),
                ContextCompat.getColor(context, R.color.colorGradientStart),
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return CommonPagerTitleView(context).apply {
            text = items[index]
            normalTextSize = 14F
            selectedTextSize = 14F
            setPadding(dpToPx(15), 0, dpToPx(15), 0)
            updateColors(
                ContextCompat.getColor(context, R.color.colorTitle),
                ContextCompat.getColor(context, R.color.colorGradientStart)
            )
            setOnClickListener { onTabClick.invoke(index) }
        }
    }

    /**
     * Clearing and refilling the private list copies the caller's titles, so later edits to the
     * caller's list have no effect until setItems is called again.
     */
    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
