package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 图片处理工具类：缩小、压缩、旋转、保存、View转Bitmap。
 */

/** 将 Bitmap 缩小一半 */
fun scaleDown(bitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    matrix.setScale(0.5f, 0.5f)
    // The matrix halves both sides, so a 1080x1920 bitmap comes back as 540x960. Filtering smooths
    // the downsampled pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** 将 Bitmap 用 JPEG 50% 质量压缩再解码回来（用于生成 GIF 帧） */
fun recompressJpeg(bitmap: Bitmap): Bitmap {
    val baos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
    val bytes = baos.toByteArray()
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** 将 View 渲染为 Bitmap */
fun viewToBitmap(view: ConstraintLayout): Bitmap? {
    // A view that has not been laid out has zero size, and createBitmap rejects zero dimensions,
    // so return null first.
    if (view.width <= 0 || view.height <= 0) return null
    // 尝试三种内存格式，从高到低降级
    val width = view.width
    val height = view.height
    // Each OutOfMemoryError yields null, which moves the chain on to a smaller config: 4, then 2,
    // then 1 byte per pixel. The result is null only if all three fail.
    val bmp: Bitmap? = try {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    } catch (e: OutOfMemoryError) {
        null
    } ?: try {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
    } catch (e: OutOfMemoryError) {
        null
    } ?: try {
        Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
    } catch (e: OutOfMemoryError) {
        null
    }
    if (bmp == null) return null

    val canvas = Canvas(bmp)
    view.draw(canvas)
    return bmp
}

/** 旋转 Bitmap */
fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** 将 Bitmap 保存为文件，支持 JPEG/PNG */
fun saveBitmap(bitmap: Bitmap, filePath: String): Boolean {
    var ok = true
    var outStream: FileOutputStream? = null
    try {
        outStream = FileOutputStream(filePath)
        ok = when {
            // Only names ending in "jpeg", "jpg" or "png", in any case, get pixel data. Any other
            // suffix leaves an empty file and returns false.
            filePath.lowercase(Locale.ROOT).endsWith("jpeg") ||
                filePath.lowercase(Locale.ROOT).endsWith("jpg") ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream)
            filePath.lowercase(Locale.ROOT).endsWith("png") ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, outStream)
            else -> false
        }
        outStream.flush()
        if (!bitmap.isRecycled) System.gc()
    } catch (e: Exception) {
        e.printStackTrace()
        ok = false
    } finally {
        // The stream closes in finally even when compress or flush throws. A failed close is only
        // logged and leaves the result unchanged.
        try { outStream?.close() } catch (e: Exception) { e.printStackTrace() }
    }
    return ok
}

/** 将 View 保存为图片文件 */
fun saveViewAsImage(view: ConstraintLayout, path: String): Boolean {
    var ok = false
    try {
        val bp = viewToBitmap(view)
        if (bp != null) {
            // Success is judged by saveBitmap's return value and the file existing afterwards.
            ok = saveBitmap(bp, path) && File(path).exists()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ok
}

/** The helpers above for callers that name them through ImageUtils. */
object ImageUtils {

    /** 将 View 保存为图片文件 */
    fun saveViewAsImage(view: ConstraintLayout, path: String): Boolean =
        app.util2.saveViewAsImage(view, path)

    /** 取 150 尺寸的中图 url */
    fun getMediumImageUrl(url: String): String =
        with(app.util3.ViewScreenUtils) { url.toMediumImageUrl() }
}
