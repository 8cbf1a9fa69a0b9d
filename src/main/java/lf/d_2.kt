/*
 * Adds a jClass property, a Java Class, to rf.f_2.
 */
package lf

interface d_2 : rf.f_2 {

    val jClass: Class<*>
}
