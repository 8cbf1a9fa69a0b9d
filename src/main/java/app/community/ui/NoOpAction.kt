/*
 * A shared callback that does nothing, for places that require an action.
 */
package app.community.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
