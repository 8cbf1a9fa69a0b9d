/*
 * Sums the bytes under a folder by recursing into subfolders, and turns a byte count into a
 * two-decimal string in KB, MB, GB or TB.
 */
package app.util2

import java.io.File
import java.math.BigDecimal

/**
 * 文件/文件夹大小工具类
 */

/** 递归获取文件夹总大小（字节） */
fun getFolderSize(file: File): Long {
    var size: Long = 0
    try {
        // listFiles() gives null for a plain file or an unreadable folder, so the loop throws and
        // the catch below returns the sum so far (0 here).
        for (fileList in file.listFiles()) {
            size += if (fileList.isDirectory) getFolderSize(fileList) else fileList.length()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/** 将字节大小格式化为可读字符串（KB/MB/GB/TB） */
fun formatFileSize(size: Double): String {
    val s1 = size / 1024
    val s2 = s1 / 1024
    // For example, 5,242,880 bytes gives s1 = 5120 and s2 = 5, so the MB branch returns "5.00 MB".
    // Anything under 1 MB, including 0, is shown in KB, so 512 bytes is "0.50 KB".
    if (s2 < 1) {
        val value = BigDecimal(s1.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        return "$value KB"
    }
    val s3 = s2 / 1024
    if (s3 < 1) {
        val value = BigDecimal(s2.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        return "$value MB"
    }
    val s4 = s3 / 1024
    if (s4 < 1) {
        val value = BigDecimal(s3.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        return "$value GB"
    }
    val value = BigDecimal(s4).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    return "$value TB"
}
