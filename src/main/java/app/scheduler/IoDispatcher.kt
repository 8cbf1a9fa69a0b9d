/*
 * Singleton that sends runnables from F and H to the shared scheduler at
 * SchedulerHolder.dispatcher.core with the blocking context. The two methods differ only in the
 * last flag.
 */
package app.scheduler

import ba.b_2
import bf.f_2
import ci.a0_2

// 以阻塞上下文把任务分发到共享调度器的单例
object IoDispatcher : a0_2() {

    override fun F(context: f_2, block: Runnable) {
        SchedulerHolder.dispatcher.core.dispatch(block, SchedulerDefaults.BlockingContext, false)
    }

    override fun H(context: f_2, block: Runnable) {
        SchedulerHolder.dispatcher.core.dispatch(block, SchedulerDefaults.BlockingContext, true)
    }

    override fun J(parallelism: Int): a0_2 {
        b_2.m(parallelism)
        // 并行度不小于上限时直接返回自身
        if (parallelism >= SchedulerDefaults.maxParallelism) return this
        return super.J(parallelism)
    }
}
