package ke

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.norritix.zp.R

/**
 * Draws a view's background as a rounded rectangle: fill colour, corner radius and stroke come
 * from the RadiusView attributes; a half-height radius makes a pill.
 */
class RadiusHelper(context: Context, attrs: AttributeSet?, private val view: View) {

    var backgroundColor: Int = Color.TRANSPARENT
    var radius: Float = 0f
    var strokeColor: Int = Color.TRANSPARENT
    var strokeWidth: Int = 0
    var radiusHalfHeight: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RadiusView)
        backgroundColor = a.getColor(R.styleable.RadiusView_rv_backgroundColor, Color.TRANSPARENT)
        radius = a.getDimension(R.styleable.RadiusView_rv_radius, 0f)
        strokeColor = a.getColor(R.styleable.RadiusView_rv_strokeColor, Color.TRANSPARENT)
        strokeWidth = a.getDimensionPixelSize(R.styleable.RadiusView_rv_strokeWidth, 0)
        radiusHalfHeight = a.getBoolean(R.styleable.RadiusView_rv_radiusHalfHeight, false)
        a.recycle()
    }

    /** Applies the current values to the view's background. */
    fun update() {
        val drawable = GradientDrawable()
        drawable.setColor(backgroundColor)
        drawable.cornerRadius = if (radiusHalfHeight) view.height / 2f else radius
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        view.background = drawable
    }
}
