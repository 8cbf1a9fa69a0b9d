package app.share

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched for the share report; it does no work.
 */
internal val shareReportBlock: suspend CoroutineScope.() -> Unit = {}
