package continuation

import coroutines.Continuation
import runtime.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Intercepted continuation that is also a function of the given arity.
 */
abstract class SuspendLambda(
    final override val arity: Int,
    completion: Continuation<Any?>?
) : AbstractInterceptedContinuation(completion), FunctionBase<Any?> {
    /**
     * This is final, so subclasses keep the rule: lambda form without a completion, continuation
     * form with one.
     */
    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
