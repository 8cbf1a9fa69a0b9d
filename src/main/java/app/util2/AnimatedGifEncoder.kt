package app.util2

import android.graphics.Bitmap
import java.io.IOException
import java.io.OutputStream

/**
 * A small animated GIF encoder (GIF89a). The caller writes the "GIF89a" header to [out] itself,
 * sets [started], [repeat] and [delay], adds frames and calls [finish].
 *
 * Every frame is mapped onto one fixed 256-colour palette (3 bits red, 3 green, 2 blue) with no
 * dithering, and LZW-compressed. The first frame fixes the size of the image.
 */
class AnimatedGifEncoder {

    /** Where the GIF goes. */
    lateinit var out: OutputStream

    /** True once the header is written; frames are only added then. */
    var started = false

    /** Loop count of the animation: 0 loops forever, -1 plays once (no loop extension). */
    var repeat = -1

    /** The time each frame shows, in hundredths of a second. */
    var delay = 0

    private var width = 0
    private var height = 0
    private var firstFrame = true

    /** Adds a frame; false when not started or the frame could not be written. */
    fun addFrame(image: Bitmap?): Boolean {
        if (image == null || !started) return false
        return try {
            if (firstFrame) {
                width = image.width
                height = image.height
                writeLogicalScreen()
                writePalette()
                if (repeat >= 0) writeNetscapeExt()
            }
            writeGraphicControlExt()
            writeImageDesc()
            writePixels(indexedPixels(image))
            firstFrame = false
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Writes the trailer and flushes; false if nothing was started or writing failed. */
    fun finish(): Boolean {
        if (!started) return false
        started = false
        return try {
            out.write(0x3b)
            out.flush()
            true
        } catch (e: IOException) {
            false
        }
    }

    /** The frame scaled to the first frame's size, as palette indexes row by row. */
    private fun indexedPixels(image: Bitmap): ByteArray {
        val frame = if (image.width == width && image.height == height) image
        else Bitmap.createScaledBitmap(image, width, height, true)
        val argb = IntArray(width * height)
        frame.getPixels(argb, 0, width, 0, 0, width, height)
        val indexed = ByteArray(argb.size)
        for (i in argb.indices) {
            val c = argb[i]
            val r = (c shr 16) and 0xff
            val g = (c shr 8) and 0xff
            val b = c and 0xff
            indexed[i] = (((r shr 5) shl 5) or ((g shr 5) shl 2) or (b shr 6)).toByte()
        }
        return indexed
    }

    private fun writeLogicalScreen() {
        writeShort(width)
        writeShort(height)
        // global colour table of 256 entries, colour resolution 8 bits
        out.write(0x80 or 0x70 or 0x07)
        out.write(0) // background colour index
        out.write(0) // pixel aspect ratio
    }

    private fun writePalette() {
        for (i in 0 until 256) {
            out.write((i shr 5) * 255 / 7)
            out.write(((i shr 2) and 7) * 255 / 7)
            out.write((i and 3) * 255 / 3)
        }
    }

    private fun writeNetscapeExt() {
        out.write(0x21)
        out.write(0xff)
        out.write(11)
        out.write("NETSCAPE2.0".toByteArray())
        out.write(3)
        out.write(1)
        writeShort(repeat)
        out.write(0)
    }

    private fun writeGraphicControlExt() {
        out.write(0x21)
        out.write(0xf9)
        out.write(4)
        out.write(0) // no transparency, no disposal
        writeShort(delay)
        out.write(0) // transparent colour index (unused)
        out.write(0)
    }

    private fun writeImageDesc() {
        out.write(0x2c)
        writeShort(0)
        writeShort(0)
        writeShort(width)
        writeShort(height)
        out.write(0) // no local colour table, not interlaced
    }

    /** LZW-compresses the indexes (code size 8) into data sub-blocks. */
    private fun writePixels(pixels: ByteArray) {
        val minCodeSize = 8
        val clearCode = 1 shl minCodeSize
        val endCode = clearCode + 1
        out.write(minCodeSize)

        val block = ByteArray(255)
        var blockLen = 0
        var bitBuffer = 0
        var bitCount = 0
        var codeSize = minCodeSize + 1
        var nextCode = endCode + 1
        val table = HashMap<Int, Int>()

        fun emit(code: Int) {
            bitBuffer = bitBuffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                block[blockLen++] = (bitBuffer and 0xff).toByte()
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
                if (blockLen == 255) {
                    out.write(255)
                    out.write(block, 0, 255)
                    blockLen = 0
                }
            }
        }

        emit(clearCode)
        if (pixels.isNotEmpty()) {
            var prefix = pixels[0].toInt() and 0xff
            for (i in 1 until pixels.size) {
                val k = pixels[i].toInt() and 0xff
                val key = (prefix shl 8) or k
                val found = table[key]
                if (found != null) {
                    prefix = found
                    continue
                }
                emit(prefix)
                if (nextCode < 4096) {
                    // the decoder widens its codes once the table reaches the next power of two
                    if (nextCode == (1 shl codeSize)) codeSize++
                    table[key] = nextCode++
                } else {
                    emit(clearCode)
                    table.clear()
                    codeSize = minCodeSize + 1
                    nextCode = endCode + 1
                }
                prefix = k
            }
            emit(prefix)
        }
        emit(endCode)
        if (bitCount > 0) {
            block[blockLen++] = (bitBuffer and 0xff).toByte()
            if (blockLen == 255) {
                out.write(255)
                out.write(block, 0, 255)
                blockLen = 0
            }
        }
        if (blockLen > 0) {
            out.write(blockLen)
            out.write(block, 0, blockLen)
        }
        out.write(0) // block terminator
    }

    private fun writeShort(value: Int) {
        out.write(value and 0xff)
        out.write((value shr 8) and 0xff)
    }
}
