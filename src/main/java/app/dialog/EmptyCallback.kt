/*
 * Stateless singleton function that does nothing and returns Unit when invoked.
 */
package app.dialog

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
