/*
 * Tab adapter for a fixed list of string resource ids, drawing a thin flat-colour underline and
 * reporting taps by index to the constructor callback.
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

class PlainTabAdapter(
    private val titles: List<Int>,
    private val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = dpToPx(2).toFloat()
            lineWidth = dpToPx(30).toFloat()
            yOffset = dpToPx(6).toFloat()
            // Both points and both colours match, so the gradient reduces to a single solid
            // colour.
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
        // There is no setPadding call here, so each title keeps the view's own default padding,
        // unlike the other adapters.
        return CommonPagerTitleView(context).apply {
            // Entries must be string resource ids or getString throws.
            text = context.getString(titles[index])
            normalTextSize = 14F
            // Equal sizes mean selection shows only through colour and the indicator.
            selectedTextSize = 14F
            updateColors(
                ContextCompat.getColor(context, R.color.colorTitle),
                ContextCompat.getColor(context, R.color.colorGradientStart)
            )
            // The index is captured when the view is built and is the position in titles.
            setOnClickListener {
                onTabClick(index)
            }
        }
    }
}
