/*
 * Owns one CoreScheduler built from the constructor arguments. Every runnable given to F or H goes
 * to it with the non-blocking context. F and H differ only in the last flag, and both are final.
 */
package app.scheduler

import bf.f_2
import ci.b1_2

open class CoreDispatcher(
    _keepAliveNs: Long,
    schedulerName: String,
    corePoolSizeCS: Int,
    maxPoolSizeCS: Int,
) : b1_2() {
    // 实际执行任务的调度器，创建一次后复用
    @JvmField
    val core = CoreScheduler(_keepAliveNs, schedulerName, corePoolSizeCS, maxPoolSizeCS)

    final override fun F(context: f_2, block: Runnable) {
        core.dispatch(block, SchedulerDefaults.NonBlockingContext, false)
    }

    /**
     * 与 F 相同，但最后一个参数为 true
     */
    final override fun H(context: f_2, block: Runnable) {
        core.dispatch(block, SchedulerDefaults.NonBlockingContext, true)
    }
}
