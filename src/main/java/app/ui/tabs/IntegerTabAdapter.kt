/*
 * Builds tabs whose titles are string resource ids, resolved against the given context when each
 * view is created, with a flat one-colour underline. Tapping a title passes its index to the
 * callback given at construction.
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

class IntegerTabAdapter(
    private val list: List<Int>,
    private val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = list.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = dpToPx(3).toFloat()
            lineWidth = dpToPx(20).toFloat()
            yOffset = dpToPx(5).toFloat()
            // A zero-length gradient with the same colour at both ends, so the underline is a flat
            // colour.
            shader = LinearGradient(
                0F, 0F, 0F, 0F,
                ContextCompat.getColor(context, R.color.colorGradientStart),
                ContextCompat.getColor(context, R.color.colorGradientStart),
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return CommonPagerTitleView(context).apply {
            // Each entry must be a string resource id; getString throws
            // Resources.NotFoundException otherwise.
            text = context.getString(list[index])
            // Text grows from 18 to 20 when selected, the largest sizes among these adapters.
            normalTextSize = 18F
            selectedTextSize = 20F
            setPadding(dpToPx(20), 0, dpToPx(20), 0)
            updateColors(
                ContextCompat.getColor(context, R.color.colorTitle),
                ContextCompat.getColor(context, R.color.colorGradientStart)
            )
            setOnClickListener {
                onTabClick(index)
            }
        }
    }
}
