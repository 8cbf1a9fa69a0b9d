package app.task

/** The splash screen's pending fallback (a coroutine job), cancelled once the picture settles. */
typealias StartupJob = kotlinx.coroutines.Job
