/*
 * Wraps a Java Class: equality and hashCode depend only on jClass, and toString adds a note that
 * Kotlin reflection is not available.
 */
package lf

class p_2(override val jClass: Class<*>, name: String?) : d_2 {

    override fun equals(other: Any?): Boolean =
            other is p_2 && jClass == other.jClass

    override fun hashCode(): Int =
            jClass.hashCode()

    override fun toString(): String =
            jClass.toString() + " (Kotlin reflection is not available)"
}
