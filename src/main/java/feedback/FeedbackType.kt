package feedback

/** A kind of feedback the user may send: its id (sent as the type) and its title. */
data class FeedbackType(val type: Int, val title: String)
