/*
 * Decodes the image file at the given path into a bitmap with BitmapFactory, passing the optional
 * options through.
 */
package decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import bitmap.BitmapDecoder

object FileDecoder : BitmapDecoder<String>() {

    override fun decode(data: String, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeFile(data, options)
    }
}
