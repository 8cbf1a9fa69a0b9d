/*
 * A shared () -> Unit singleton that does nothing each time it is invoked.
 */
package order

object EmptyUnitAction5 : () -> Unit {

    override fun invoke() {}
}
