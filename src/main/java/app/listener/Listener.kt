/*
 * Callback contract for readiness, percentage progress and on/off state changes.
 */
package app.listener

interface Listener {
    fun onReady()
    fun onProgress(percent: Int)
    fun onToggle(enabled: Boolean)
}
