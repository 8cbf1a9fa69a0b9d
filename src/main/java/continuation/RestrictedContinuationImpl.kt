package continuation

import coroutines.Continuation
import coroutines.CoroutineContext
import coroutines.EmptyCoroutineContext

/**
 * Continuation whose context is always [EmptyCoroutineContext]; a given completion must use that context too.
 */
abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : ContinuationBase(completion) {
    init {
        // Any other completion context throws IllegalArgumentException, so EmptyCoroutineContext
        // holds for the whole chain.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
