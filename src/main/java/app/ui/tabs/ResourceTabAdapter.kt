/*
 * A resource-id version of the goods type tabs: titles come from string resources, styled with the
 * wide mirrored gradient underline and 15-to-17 size growth on selection. onTabClick is a public
 * JvmField, so Java callers read it as a plain field.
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

class ResourceTabAdapter(
    private val list: List<Int>,
    @JvmField val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = list.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = dpToPx(4).toFloat()
            lineWidth = dpToPx(22).toFloat()
            yOffset = dpToPx(10).toFloat()
            // From x=0 to 20dp the colours run from start to end; MIRROR reflects past that, and
            // the line is 22dp wide.
            shader = LinearGradient(
                0F,
                0F,
                dpToPx(20).toFloat(),
                0F,
                ContextCompat.getColor(context, R.color.colorGradientStart),
                ContextCompat.getColor(context, R.color.colorGradientEnd),
                Shader.TileMode.MIRROR
            )
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return CommonPagerTitleView(context).apply {
            text = context.getString(list[index])
            normalTextSize = 15F
            selectedTextSize = 17F
            setPadding(dpToPx(10), 0, dpToPx(10), 0)
            // The unselected colour comes from a raw resource id and the selected one from
            // colorTitle.
            updateColors(
                ContextCompat.getColor(context, 2131099701),
                ContextCompat.getColor(context, R.color.colorTitle)
            )
            // Each view reports its own position in list, not the resource id stored there.
            setOnClickListener {
                onTabClick(index)
            }
        }
    }
}
