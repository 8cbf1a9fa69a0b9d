/*
 * Wraps Coil's ImageRequest.Builder. target, placeholder and error go straight to the inner
 * builder as they are called, while data and listener are kept in properties and applied only in
 * build(). The listener is turned into Coil's own, dropping the request, the throwable and the
 * metadata.
 */
package imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.ImageResult

/** A Coil image request built field by field, as its callers write it. */
object LoadRequest {

    /** Load events without their request and result. */
    interface Listener {
        fun onStart() {}
        fun onCancel() {}
        fun onError() {}
        fun onSuccess() {}
    }

    class Builder(context: Context) {
        private val builder = ImageRequest.Builder(context)

        var data: Any? = null

        var listener: Listener? = null

        fun target(imageView: ImageView): Builder = apply { builder.target(imageView) }

        fun placeholder(resId: Int): Builder = apply { builder.placeholder(resId) }

        fun error(resId: Int): Builder = apply { builder.error(resId) }

        fun build(): ImageRequest {
            // data is read only here, so setting it before or after target() gives the same
            // request; a null data is passed on unchanged.
            builder.data(data)
            // With no listener set, the request gets none.
            listener?.let { l ->
                builder.listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) = l.onStart()
                    override fun onCancel(request: ImageRequest) = l.onCancel()
                    override fun onError(request: ImageRequest, throwable: Throwable) = l.onError()
                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) = l.onSuccess()
                })
            }
            return builder.build()
        }
    }
}
