/*
 * Decodes a whole byte array, from offset 0 to its full length, into a bitmap with BitmapFactory,
 * passing the options through.
 */
package decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import bitmap.BitmapDecoder

object ByteArrayDecoder : BitmapDecoder<ByteArray>() {

    override fun decode(data: ByteArray, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }
}
