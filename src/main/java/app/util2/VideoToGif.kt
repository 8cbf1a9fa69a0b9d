package app.util2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * 使用 FFmpegMediaMetadataRetriever 从视频中逐帧提取图片，
 * 再用 AnimatedGifEncoder 编码为 GIF 动画。
 *
 * @param videoPath   视频文件路径
 * @param gifPath     首帧图片保存路径
 * @param duration    视频时长 (ms)
 * @param rotation    旋转角度
 * @param outputPath  最终 GIF 输出路径
 * @param rate        抽帧间隔 (ms)
 * @return 转换是否成功
 */
suspend fun videoToGif(
    videoPath: String,
    gifPath: String,
    duration: Long,
    rotation: Float,
    outputPath: String,
    rate: Int
): Boolean {
    var isSuccess = false
    withContext(Dispatchers.IO) {
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        val mmr = FFmpegMediaMetadataRetriever()
        try {
            mmr.setDataSource(videoPath)
            byteArrayOutputStream = ByteArrayOutputStream()
            val gifEncoder = AnimatedGifEncoder()
            gifEncoder.out = byteArrayOutputStream

            // 写入 GIF 头 "GIF89a"
            var started = false
            try {
                // This writes the six ASCII bytes of "GIF89a" one at a time, and started records
                // whether all six got through.
                for (i in 0..5) {
                    gifEncoder.out.write("GIF89a"[i].code)
                }
                started = true
            } catch (e: IOException) { }

            gifEncoder.started = started
            gifEncoder.repeat = 0
            gifEncoder.delay = 20

            var firstFrameSaved = false
            var time = 0L
            // Frames are taken at 0, rate, 2*rate and so on, while below duration. Duration 3000
            // with rate 200 gives 15 frames. The rate must be positive, or time never advances.
            while (time < duration) {
                // getFrameAtTime expects microseconds, so the millisecond time is multiplied by
                // 1000.
                val frame = mmr.getFrameAtTime(time * 1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
                if (frame != null) {
                    var bitmap = rotateBitmap(frame, rotation)
                    if (!firstFrameSaved) {
                        // isSuccess comes only from saving the first decoded frame. If no frame
                        // decodes, it stays false.
                        isSuccess = saveBitmap(bitmap, gifPath)
                        firstFrameSaved = true
                    }
                    bitmap = scaleDown(bitmap)
                    bitmap = recompressJpeg(bitmap)
                    gifEncoder.addFrame(bitmap)
                    // Both bitmaps are recycled each pass so pixel memory is freed before the next
                    // frame is decoded.
                    bitmap.recycle()
                    frame.recycle()
                }
                time += rate.toLong()
            }
            gifEncoder.finish()
            fileOutputStream = FileOutputStream(outputPath)
            fileOutputStream.use {
                byteArrayOutputStream.writeTo(it)
                byteArrayOutputStream.flush()
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isSuccess = false
        } finally {
            mmr.release()
            byteArrayOutputStream?.close()
            fileOutputStream?.close()
        }
    }
    // Success needs both a non-empty output file and a saved first frame.
    return File(outputPath).length() > 0 && isSuccess
}

/**
 * videoToGif as a coroutine block: the first [duration] ms of the video as a GIF at [outputPath]
 * (a frame every 200 ms, frames at half the video's size), and its first frame saved at
 * [frameBitmapPath]. The block's result tells whether both were written. [outputWidth] is the
 * width the caller asks for; the frames are scaled by half instead.
 */
class VideoToGif(
    private val videoRotation: Float,
    private val outputWidth: Int,
    private val duration: Long,
    private val outputPath: String,
    private val videoPath: String,
    private val frameBitmapPath: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean =
        videoToGif(videoPath, frameBitmapPath, duration, videoRotation, outputPath, 200)
}
