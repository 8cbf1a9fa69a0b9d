/*
 * Turns a file-download callback into notification updates and a coroutine result for a
 * self-update download. Progress goes to both the finish callback and a determinate notification
 * bar, and every notification uses id 0 so each one replaces the last. The waiting continuation is
 * resumed with the exception from onException, with null when onSuccess has no file, and otherwise
 * with the file's absolute path. The finish callback receives percentages, -1001 for a
 * NetWorkErrorException and -1000 when the checksum does not match.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.auth.task.AppConstants
import app.util2.FileUtils
import com.huawei.hms.network.file.api.Progress
import com.huawei.hms.network.file.api.Response
import com.huawei.hms.network.file.api.exception.NetWorkErrorException
import com.huawei.hms.network.file.api.exception.NetworkException
import com.huawei.hms.network.file.download.api.FileRequestCallback
import com.huawei.hms.network.file.download.api.GetRequest
import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import java.io.Closeable
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 下载回调
 */
internal class DownloadCallback(
    private val finish: (progress: Int) -> Unit,
    private val builder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
    private val application: Application,
    private val updateSelfData: UpdateSelfData,
    private val viewModel: AppViewModel,
    private val cont: Continuation<String?>
) : FileRequestCallback() {

    override fun onException(
        request: GetRequest,
        e: NetworkException,
        response: Response<GetRequest, File, Closeable>?
    ) {
        // Every exception sets downloadState to 3 and fails the waiting coroutine at the end. Only
        // the NetWorkErrorException branch also shows the failure title and reports -1001.
        AppConstants.downloadState = 3

        // 网络异常
        if (e is NetWorkErrorException) {
            builder.setContentTitle(application.getString(R.string.download_failed))
            notificationManager.notify(0, builder.build())
            finish(-1001)
        }
        cont.resumeWithException(e)
    }

    override fun onProgress(request: GetRequest, progress: Progress) {
        finish(progress.progress)

        // 更新通知进度
        val progressValue = progress.progress
        builder.run {
            // The bar's maximum is 100, so a progress of 42 fills 42% of it and the text reads
            // 下载进度：42%.
            setProgress(100, progressValue, false)
            setContentText("下载进度：${progress.progress}%")
            notificationManager.notify(0, builder.build())
        }

    }

    override fun onStart(request: GetRequest): GetRequest {
        return request
    }

    override fun onSuccess(response: Response<GetRequest, File, Closeable>?) {
        // A null response or missing content counts as failure. The title changes, but the
        // coroutine resumes with null rather than an exception.
        when (val file = response?.content) {
            null -> {
                // 下载失败
                builder.setContentTitle(application.getString(R.string.download_failed))
                notificationManager.notify(0, builder.build())
                cont.resume(null)
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val uri = androidx.core.content.FileProvider.getUriForFile(
                        application,
                        application.packageName + ".fileprovider",
                        file
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.setDataAndType(
                        uri,
                        "application/vnd.android.package-archive"
                    )
                } else {
                    val uri = Uri.fromFile(file)
                    intent.setDataAndType(
                        uri,
                        "application/vnd.android.package-archive"
                    )
                }

                // 更新通知进度
                builder.run {
                    setContentTitle(application.getString(R.string.download_finish))
                    setProgress(100, 100, false)
                    setContentText("下载进度：100%")
                    notificationManager.notify(0, builder.build())
                }
                // Installation starts only when the file's MD5 equals updateSelfData.fileMd5. A
                // mismatch reports -1000 to finish.
                val isMatch = FileUtils.isMd5Match(file, updateSelfData.fileMd5)
                if (isMatch) {
                    viewModel.installApk(application, file)
                    finish(100)
                } else {
                    finish(-1000)
                }
                // The path is returned whether or not the checksum matched, so a mismatch shows
                // only through finish(-1000).
                cont.resumeWith(Result.success(file.absolutePath))
            }
        }
    }
}
