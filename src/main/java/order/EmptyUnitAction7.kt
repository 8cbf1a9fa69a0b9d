/*
 * A singleton () -> Unit that performs nothing when called.
 */
package order

object EmptyUnitAction7 : () -> Unit {

    override fun invoke() {}
}
