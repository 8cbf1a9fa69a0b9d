/*
 * A 128-slot ring of tasks shared between threads. offer writes at producerIndex, poll claims
 * slots by compare-and-set on consumerIndex, and tryStealAt empties a given slot in place.
 * blockingTasksInBuffer counts queued tasks whose context reports mode 1. It rises in offer and
 * falls when poll or tryStealAt takes such a task out.
 */
package app.scheduler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * 容量为 128 的环形任务队列，通过原子字段更新器实现并发的入队与出队。
 */
class WorkQueue {
    @Volatile
    private var blockingTasksInBuffer = 0
    /**
     * consumerIndex and producerIndex only grow, and the slot is their low seven bits. Because Int
     * arithmetic wraps, their difference stays correct after overflow.
     */
    @Volatile
    private var consumerIndex = 0
    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex = 0
    @JvmField
    val buffer = AtomicReferenceArray<ScheduledTask?>(128)

    companion object {
        @JvmField
        val lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java, Any::class.java, "lastScheduledTask")
        @JvmField
        val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")
        @JvmField
        val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")
        @JvmField
        val blockingTasksUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }

    /*
     * 尝试向该队列中添加一个任务，
     * 成功时会返回null，队列已满时返回任务本身
     */
    fun offer(task: ScheduledTask): ScheduledTask? {
        // 环形数组满了
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            // The queue counts as full at 127 pending tasks. For example, producerIndex 130 and
            // consumerIndex 3 differ by 127, so the task is handed back.
            return task
        }
        // 阻塞任务计数加一
        if (task.taskContext.taskMode() == 1) {
            blockingTasksUpdater.incrementAndGet(this)
        }
        val index = producerIndexUpdater.get(this) and 0x7f
        // 等待该槽位被消费者清空
        while (buffer[index] != null) {
            // poll advances consumerIndex before it clears the slot, so the slot can briefly still
            // hold the old task.
            Thread.yield()
        }
        // The task is stored before producerIndex is raised, so a poller that sees the new index
        // finds the task in its slot.
        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    /**
     * 从这个队列中获取一个任务。
     * 取到阻塞任务时减少blockingTasksInBuffer
     */
    fun poll(): ScheduledTask? {
        while (true) { // 自旋循环
            val tailLoad = consumerIndexUpdater.get(this)
            val headLoad = producerIndexUpdater.get(this)
            if (tailLoad - headLoad == 0) return null // 缓存区空
            val index = tailLoad and 0x7f
            // After a successful claim, a null slot means tryStealAt already took that task. The
            // claimed index is then skipped and the loop goes on.
            if (consumerIndexUpdater.compareAndSet(this, tailLoad, tailLoad + 1)) {
                // If CAS failed -> we have a race with consumer or producer and should retry
                // otherwise we are successfully incremented `consumerIndex` and have our index
                val tmp = buffer.getAndSet(index, null) ?: continue
                if (tmp.taskContext.taskMode() == 1) {
                    blockingTasksUpdater.decrementAndGet(this)
                }
                return tmp
            }
        }
    }

    /**
     * 从队列中尝试窃取指定index上的任务，仅当任务的阻塞模式与 blocking 一致时。
     */
    fun tryStealAt(index: Int, blocking: Boolean): ScheduledTask? {
        // The index is masked like the others, so 130 addresses slot 2.
        val i = index and 0x7f
        val blockingTask = buffer[i] ?: return null
        if ((blockingTask.taskContext.taskMode() == 1) == blocking) {
            var stolen = false
            // The compare-and-set is retried only while the slot still holds the same task. Once
            // another thread has taken or replaced it, null is returned.
            do {
                if (buffer.compareAndSet(i, blockingTask, null)) {
                    stolen = true
                    break
                }
            } while (buffer[i] === blockingTask)
            if (stolen) {
                if (blocking) { // 取走阻塞任务时计数减一
                    blockingTasksUpdater.decrementAndGet(this)
                }
                return blockingTask
            }
            return null
        }
        return null
    }
}
