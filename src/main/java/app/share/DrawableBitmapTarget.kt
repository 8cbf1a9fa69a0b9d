/*
 * Adapts a Coil image target into two bitmap callbacks. On success, the loaded drawable is
 * converted to a bitmap at its intrinsic size; on error, null goes to the failure callback.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.target.Target

class DrawableBitmapTarget(
    val onFailure: ((Bitmap?) -> Unit),
    val onSuccess: ((Bitmap?) -> Unit)
) : Target {
    override fun onSuccess(drawable: Drawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap: Bitmap?
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            }
            // Reuses the drawable's own bitmap when it already matches the intrinsic size;
            // otherwise, for example a 200x200 bitmap reporting 100x100, a scaled copy is made.
            if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                bitmap = drawable.bitmap
            } else {
                bitmap = Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
        } else {
            // Saves the current bounds so that drawing at 0,0 into the new bitmap leaves the
            // drawable's existing bounds unchanged afterwards.
            val left = drawable.bounds.left
            val top = drawable.bounds.top
            val right = drawable.bounds.right
            val bottom = drawable.bounds.bottom
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            drawable.setBounds(left, top, right, bottom)
        }
        onSuccess.invoke(bitmap)
    }

    override fun onStart(drawable: Drawable?) {
    }

    override fun onError(drawable: Drawable?) {
        onFailure.invoke(null)
    }

}
