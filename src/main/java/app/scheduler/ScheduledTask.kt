/*
 * Base for queued tasks. The no-argument constructor uses submission time 0 and the non-blocking
 * context.
 */
package app.scheduler

abstract class ScheduledTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    constructor() : this(0, SchedulerDefaults.NonBlockingContext)
}
