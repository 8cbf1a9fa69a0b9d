/*
 * Adds w(), which returns a java.lang.reflect.Type, to rf.n_2.
 */
package lf

import java.lang.reflect.Type

interface k_2 : rf.n_2 {

    fun w(): Type
}
