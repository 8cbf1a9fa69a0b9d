package mine

import event.Event

/**
 * State of the favourite list screen: the progress dialog and the outcome of a removal.
 */
data class FavoriteUiModel(
    val showProgress: Boolean = false,
    val doFavoriteSuccess: Event<Unit>? = null,
    val doFavoriteError: Event<String>? = null
)
