package app.dialog

/**
 * Stateless no-op returning Unit; one instance serves all uses.
 */
internal object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
