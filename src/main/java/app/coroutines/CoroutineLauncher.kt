package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * `scope.launch(context, start, block)` for Java callers, with the start mode given by its
 * ordinal (0 DEFAULT, 1 LAZY, 2 ATOMIC, 3 UNDISPATCHED) and a null context meaning none.
 * [defaults] is the mask of arguments the caller left at their defaults (bit 0 context, bit 1
 * start), as in Kotlin's generated `launch$default`.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job {
        val useContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val useStart = if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(useContext, useStart, block)
    }
}
