package track

import analytics.EventReporter

/** Analytics events of the goods screens: an event, or an event with its reason. */
object Tracker {
    @JvmStatic
    fun trackEvent(eventId: String) = EventReporter.onEvent(eventId)

    @JvmStatic
    fun trackEventWithReason(eventId: String, reason: String) = EventReporter.onEvent(eventId, reason)
}
