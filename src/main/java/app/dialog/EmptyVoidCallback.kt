/*
 * Shared no-op function object; invoking it returns Unit with no effect.
 */
package app.dialog

internal object EmptyVoidCallback : () -> Unit {
    override fun invoke() = Unit
}
