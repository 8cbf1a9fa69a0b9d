/*
 * A single shared (String) -> Unit that ignores its argument and does nothing.
 */
package order

object EmptyStringCallback : (String) -> Unit {

    override fun invoke(it: String) {}
}
