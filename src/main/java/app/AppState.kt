package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.context.AppContextHolder
import kotlinx.coroutines.flow.mapNotNull

/** App-wide state the main screen follows. */
object AppState {

    /**
     * The (time, unread count) pairs posted on AppContextHolder's event bus; clearing the display
     * cache (logout) posts (-2, 0), which clears the message tab's badge.
     */
    val sharedLiveData: LiveData<Pair<Long, Int>> = AppContextHolder.events.mapNotNull { event ->
        val pair = event as? Pair<*, *> ?: return@mapNotNull null
        val time = pair.first as? Long ?: return@mapNotNull null
        val count = pair.second as? Int ?: return@mapNotNull null
        time to count
    }.asLiveData()

    /** Set when the user leaves with a second back press. */
    @Volatile
    @JvmStatic
    var isExiting: Boolean = false
}
