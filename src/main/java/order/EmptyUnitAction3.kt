/*
 * A singleton no-argument action that returns Unit and performs no work.
 */
package order

object EmptyUnitAction3 : () -> Unit {

    override fun invoke() {}
}
