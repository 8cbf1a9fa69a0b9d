/*
 * A singleton () -> Unit whose invoke does nothing, reused as one shared instance.
 */
package order

object EmptyUnitAction : () -> Unit {

    override fun invoke() {}

}
