/*
 * Byte stream that exposes its backing array, valid only up to size().
 */
package filecache

import java.io.ByteArrayOutputStream

/**
 * 调用[getBuffer]直接返回内部buf
 */
class ExposedByteArrayOutputStream : ByteArrayOutputStream(8193) {
    fun getBuffer(): ByteArray {
        return buf
    }
}
