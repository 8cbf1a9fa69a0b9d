/*
 * Tracks a select instance in one atomic state field. The field starts at the registration marker,
 * collects enqueued clause objects in a list and ends at the completed or cancelled marker.
 * enqueue and invoke each loop on compare-and-set, rereading and reclassifying the state whenever
 * another thread changes it.
 */
package app.select

import ci.g_2
import ci.i_2
import ci.k2_2
import hi.x_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import app.select.SelectStates.stateCancelled
import app.select.SelectStates.stateCompleted
import app.select.SelectStates.stateReg

class SelectImpl<R> : g_2(), SelectInstance<R>, k2_2 {

    override val context: CoroutineContext? get() = null

    companion object {
        /**
         * The field name string must match the private state property. If that property is
         * renamed, newUpdater fails when the class is initialised.
         */
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state")
    }

    /**
     * Starts as stateReg, which the first enqueue replaces with a one-element list.
     */
    @Volatile
    private var state: Any? = stateReg

    override fun trySelect(idempotent: Any?, onCancellation: Any?): Boolean {
        return enqueue(idempotent) == 0
    }

    override fun c(segment: x_2<*>, index: Int) {
    }

    override fun invoke(cause: Throwable?) {
        // Any state except stateCompleted, including a pending list, is replaced by
        // stateCancelled.
        while (true) {
            val state = stateUpdater.get(this)
            if (state === stateCompleted) return
            // 重试 CAS，直到状态被别处改掉
            while (true) {
                if (stateUpdater.compareAndSet(this, state, stateCancelled)) return
                if (stateUpdater.get(this) !== state) break
            }
        }
    }

    /**
     * @return 1：已加入等待列表    2：已经被取消    3：已经被处理过了
     */
    fun enqueue(idempotent: Any?): Int {
        while (true) {
            val state = stateUpdater.get(this)
            when {
                // Spins without backoff for as long as the state is an i_2 instance.
                state is i_2<*> -> continue
                state == stateCompleted || state is SelectImpl<*>.SelectedClause -> return 3
                state == stateCancelled -> return 2
            }
            when {
                state == stateReg -> {
                    val newState = listOf(idempotent)
                    while (true) {
                        if (stateUpdater.compareAndSet(this, state, newState)) return 1
                        if (stateUpdater.get(this) !== state) break
                    }
                }
                state is List<*> -> {
                    // plus builds a new list, so the CAS compares against the old reference. For
                    // example, [A] plus B installs [A, B] only if state still holds [A].
                    val newState = state + idempotent
                    while (true) {
                        if (stateUpdater.compareAndSet(this, state, newState)) return 1
                        if (stateUpdater.get(this) !== state) break
                    }
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    inner class SelectedClause

}
