/*
 * Its companion formats byte arrays as colon-separated, upper-case hex strings.
 */
package app.util2

import android.content.Context
import java.util.Locale

class MacAddressUtils(val context: Context) {

    companion object {
        /**
         * Formats bytes as colon-separated, upper-case two-digit hex.
         */
        @JvmStatic
        fun toColonHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for ((index, byte) in bytes.withIndex()) {
                var hex = Integer.toHexString(byte.toInt())
                val length = hex.length
                if (length == 1) hex = "0$hex"
                // Negative bytes sign-extend: -1 gives "ffffffff", and keeping the last two
                // characters yields "FF". A byte of 10 gives "a", which is padded to "0A". So [10,
                // -1] becomes "0A:FF".
                if (length > 2) hex = hex.substring(length - 2, length)
                sb.append(hex.uppercase(Locale.getDefault()))
                if (index < bytes.size - 1) sb.append(':')
            }
            return sb.toString()
        }
    }
}
