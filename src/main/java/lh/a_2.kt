/*
 * Holds an f_2 and a set of h_2.e_2 values that are all given at construction. Most of these
 * values map a ug type to a List of ug.a_2, and m maps m_2 to ug.a_2.b_2.c_2.
 */
package lh

import ah.f_2
import ah.h_2
import ug.b_2
import ug.c_2
import ug.m_2
import ug.p_2
import ug.r_2
import ug.t_2

open class a_2(

    val a: f_2,

    // 未使用
    extra: h_2.e_2<*, *>,

    val b: h_2.e_2<c_2, List<ug.a_2>>,

    val c: h_2.e_2<b_2, List<ug.a_2>>,

    val d: h_2.e_2<ug.h_2, List<ug.a_2>>,

    val f: h_2.e_2<m_2, List<ug.a_2>>,

    val g: h_2.e_2<m_2, List<ug.a_2>>,

    val h: h_2.e_2<m_2, List<ug.a_2>>,

    val l: h_2.e_2<ug.f_2, List<ug.a_2>>,

    val m: h_2.e_2<m_2, ug.a_2.b_2.c_2>,

    val n: h_2.e_2<t_2, List<ug.a_2>>,

    val o: h_2.e_2<p_2, List<ug.a_2>>,

    val p: h_2.e_2<r_2, List<ug.a_2>>
) {

    /**
     * These four properties are always null in this class, and because they are not open,
     * subclasses cannot override them.
     */
    val e: h_2.e_2<ug.h_2, List<ug.a_2>>? = null

    val i: h_2.e_2<m_2, List<ug.a_2>>? = null

    val j: h_2.e_2<m_2, List<ug.a_2>>? = null

    val k: h_2.e_2<m_2, List<ug.a_2>>? = null
}
