package playback

/**
 * The shared player set-up of the full-screen video page: the page hands it the option appender
 * its player builds with, and the one handed last is kept.
 */
object PlayerManager {
    @JvmStatic
    fun instance(): PlayerManager = this

    var appender: Any? = null
}
