package app.video

/** The video settings the user chooses: whether videos play muted. */
object VideoSettings {
    @JvmField
    var muted: Boolean = false
}
