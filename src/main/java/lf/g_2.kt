/*
 * Adds an Int arity property to xe.a_2 and keeps its type parameter R.
 */
package lf

interface g_2<R> : xe.a_2<R> {

    val arity: Int
}
