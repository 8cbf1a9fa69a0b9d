/*
 * Singleton callback with no state whose invocation simply returns Unit.
 */
package app.dialog

internal object EmptyUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
