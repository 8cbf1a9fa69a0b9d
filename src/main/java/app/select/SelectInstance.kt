/*
 * Declares the two members a select instance exposes: an optional coroutine context and trySelect.
 */
package app.select

import kotlin.coroutines.CoroutineContext

interface SelectInstance<R> {

    val context: CoroutineContext?

    fun trySelect(idempotent: Any?, onCancellation: Any?): Boolean
}
