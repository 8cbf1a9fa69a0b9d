package app.oss

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the upload's continuation once: with the key on success, with null on failure. */
class ResumeOnceCallback(
    private val resumed: AtomicBoolean,
    private val continuation: Continuation<String?>
) : OssUtils.UploadCallback {
    override fun onSuccess(key: String) {
        if (!resumed.getAndSet(true)) continuation.resume(key)
    }

    override fun onFailure(e: Exception?) {
        if (!resumed.getAndSet(true)) continuation.resume(null)
    }
}
