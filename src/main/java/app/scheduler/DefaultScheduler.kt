package app.scheduler

// 单例
object DefaultScheduler : c7.g_2()
