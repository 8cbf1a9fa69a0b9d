/*
 * Describes a reflective wrapper around a Member that exposes the member's parameter types and
 * return type and invokes it with an argument array. CallableValidator checks the size of an
 * argument array before such a call.
 */
package app.reflect

import calls.arity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2<out M : Member> {
    val member: M

    val parameters: List<Type>

    val returnType: Type

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    object CallableValidator {
        fun <M : Member> validateArgs(callable: Callable2<M>, args: kotlin.Array<*>) {
            // A count mismatch throws IllegalArgumentException naming both counts; argument types
            // are not checked.
            if (callable.arity != args.size) {
                throw IllegalArgumentException("Callable expects ${callable.arity} arguments, but ${args.size} were provided.")
            }
        }
    }
}
