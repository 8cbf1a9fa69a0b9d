/*
 * Wraps a Runnable as a ScheduledTask. afterTask runs in finally, so the context is told even when
 * the runnable throws.
 */
package app.scheduler

import ci.f0_2

// 包装 Runnable 的任务，执行完毕后通知任务上下文
class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : ScheduledTask(submissionTime, taskContext)  {
    override fun run() {
        try {
            runnable.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String {
        // Inside runnable.run { } the receiver is the wrapped runnable, so the class name shown is
        // its class, not RunnableTask.
        return "Task[${runnable.run { "${javaClass.simpleName}@${f0_2.b(this)}" }}, $submissionTime, $taskContext]"
    }
}
