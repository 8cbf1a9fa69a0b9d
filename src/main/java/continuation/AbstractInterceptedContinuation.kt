/*
 * Keeps a continuation's coroutine context and lazily asks that context's interceptor to wrap the
 * continuation. The wrapper is cached until releaseIntercepted hands it back to the interceptor
 * and marks the cache with CompletedContinuation.
 */
package continuation

import coroutines.Continuation
import coroutines.ContinuationInterceptor
import coroutines.CoroutineContext

/**
 * Continuation that keeps its context and caches the continuation produced by the context's interceptor.
 */
abstract class AbstractInterceptedContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : ContinuationBase(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * With no interceptor in the context, the continuation itself is cached, so later calls never
     * look up the interceptor again.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
