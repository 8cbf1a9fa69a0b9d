package app.dialog

/**
 * Does nothing and holds no state, so one shared object suffices.
 */
internal object NoopCallback : () -> Unit {
    override fun invoke() = Unit
}
