package size

import android.view.ViewGroup

/**
 * The view's size as far as it is known now: each side from its layout param, else from its
 * measured size, less the padding when [ViewSizeResolver.subtractPadding]; a wrap_content side
 * is undefined. Null while a side is still unknown (not laid out yet).
 */
internal fun ViewSizeResolver<*>.currentSize(): Size? {
    val horizontalPadding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
    val verticalPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
    val width = dimension(view.layoutParams?.width ?: -1, view.width, horizontalPadding) ?: return null
    val height = dimension(view.layoutParams?.height ?: -1, view.height, verticalPadding) ?: return null
    return Size(width, height)
}

private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
    if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
    val insetParamSize = paramSize - paddingSize
    if (insetParamSize > 0) return Dimension.Pixels(insetParamSize)
    val insetViewSize = viewSize - paddingSize
    if (insetViewSize > 0) return Dimension.Pixels(insetViewSize)
    return null
}
