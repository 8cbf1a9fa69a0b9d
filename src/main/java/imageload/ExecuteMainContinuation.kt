/*
 * Runs one image request by starting the interceptor chain at index 0, with the request as both
 * its initial and current request.
 */
package imageload

import android.graphics.Bitmap
import intercept.RealInterceptorChain
import coil.request.ImageRequest
import size.Size

/**
 * Only the nullness of placeholderBitmap reaches the chain, as isPlaceholderCached; the bitmap
 * itself is not passed on.
 */
internal suspend fun RealImageLoader.executeMain(
    request: ImageRequest,
    size: Size,
    context: ExecuteContext,
    placeholderBitmap: Bitmap?,
): ImageResult {
    // Get the chain of interceptors.
    val chain = RealInterceptorChain(
        initialRequest = request,
        interceptors = interceptors,
        index = 0,
        request = request,
        interceptionSizeResolver = size,
        interceptionContext = context,
        isPlaceholderCached = placeholderBitmap != null,
    )

    // Proceed with the request.
    return chain.proceed(request)
}
