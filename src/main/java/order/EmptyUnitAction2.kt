/*
 * A shared () -> Unit object whose invocation has no effect at all.
 */
package order

object EmptyUnitAction2 : () -> Unit {

    override fun invoke() {}
}
