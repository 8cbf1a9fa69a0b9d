package continuation

import coroutines.Continuation
import runtime.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Restricted continuation that is also a function of the given arity.
 */
abstract class RestrictedLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Without a completion, the instance acts as a lambda.
     */
    constructor(arity: Int) : this(arity, null)

    /**
     * A null completion means a lambda is rendered. Otherwise the continuation form is rendered.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
