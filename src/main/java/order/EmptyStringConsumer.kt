/*
 * A singleton string callback whose invoke ignores the given value entirely.
 */
package order

object EmptyStringConsumer : (String) -> Unit {

    override fun invoke(it: String) {
        // 什么都不做
    }
}
